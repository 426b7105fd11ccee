/*
 * Each startViewGame call stores a new Mang, built from the given context, and a new Animation in
 * ArbGlobalGame's shared static fields.
 */
package com.jalralia.solitaire3d;

import android.content.Context;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbViewGame;

public class ViewGame extends ArbViewGame {
    public ViewGame(Context mActivity) {
        super(mActivity);
    }

    @Override
    public void startViewGame(Context context) {
        ArbGlobalGame.mag = new Mang(context);
        ArbGlobalGame.animation = new Animation();
    }
}
