package com.jalralia.solitaire3d;

import com.dalvevex.arbgameengine.ArbConstGame;

/**
 * All values are compile-time constants, so classes using them must be recompiled after a change.
 */
public class Const extends ArbConstGame {
    /**
     * TH khởi tạo
     */
    public static final int countHeaped = 10; //Board snapshots kept to put a board back
    public static final int countAbider = 24; //Các quân bài ngửa sau khi rút 3 quân
    public static final int showAbider = 6; //Số quân bài sẽ kéo theo nếu có thể

    public static final int countType = 12; //Số loại quân
    public static final int countCard = 52; //Số lượng quân bài
    public static final int countErrro = 10; //Số lỗi cho phép
}
