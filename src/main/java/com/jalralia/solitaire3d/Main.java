package com.jalralia.solitaire3d;

import android.os.Bundle;

import com.dalvevex.arbgameengine.ArbActivityGame;

import java.util.Timer;
import java.util.TimerTask;

public class Main extends ArbActivityGame {
    @Override
    public void startActivityGame() {
        ViewGame view = new ViewGame(this);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startTypeScreen();                           //Sét tĩnh chiều xoay
        TypeGame.startSetting(this);                 //Setting Game
        super.onCreate(savedInstanceState);

        playTimer();
    }

    /**
     * Counts play seconds: each task ends its own Timer and, until the activity is destroyed,
     * calls playTimer again, scheduling a new Timer one second later, so counting repeats.
     */
    private void playTimer() {
        Timer timer = new Timer();
        TimerTask taskTime = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // Time stops while paused or while isScroulLevel is set, but rescheduling still
                // continues.
                if ((!Global.isPause)&&(!Global.isScroulLevel)) {
                    Global.timePlay++;
                }
                if (!isDestroyed()) {
                    playTimer();
                }
            }
        };
        timer.schedule(taskTime, 1000L);
    }

}
