package com.jalralia.solitaire3d;

import com.dalvevex.arbgameengine.ArbGlobalGame;

/**
 * Lớp cài đặt giá trị cho các tham số động
 */

public class Global extends ArbGlobalGame {

    /**
     * Thời gian chơi.
     */
    public static int timePlay = 0;

    /**
     * Độ rộng của card.
     */
    public static int spaceDown = 25;

    /**
     * Mỗi lần lật n quân.
     */
    public static int spaceRandom = 15;
}
