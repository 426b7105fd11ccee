/*
 * Adds nothing to ArbManagerGame; its constructor only passes the Context up.
 */
package com.jalralia.solitaire3d;

import android.content.Context;

import com.dalvevex.arbgameengine.ArbManagerGame;

public class Mang extends ArbManagerGame {
    public Mang(Context context) {
        super(context);
    }

}
