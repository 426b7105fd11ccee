package com.dalvevex.arbgameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.util.Random;

/**
 * Base of the game's play: its area, its frames, its animation threads and its levels.
 */
public class ArbAnimationGame
{
	/** The game's area in view coordinates; the banner's strip lies outside it. */
	public Rect			rectMain		= new Rect();
	public Random		random			= new Random();
	/** The cached board, view size, copied onto Global.bmpDraw by drawBackground. */
	public Bitmap		bmpBack;
	public boolean		isStartMath		= false;

	private int			countThread		= 0;

	public void startMath()
	{
		bmpBack = Bitmap.createBitmap(ArbGlobalGame.bmpDraw.getWidth(), ArbGlobalGame.bmpDraw.getHeight(),
				Bitmap.Config.ARGB_8888);
		ArbGlobalGame.addMesCreate("bmpBack");
		isStartMath = true;
	}

	public void newGame()
	{
	}

	/**
	 * Paints the level's background, a plain felt.
	 */
	public void setLevelBackground(Canvas canvas, int level)
	{
		canvas.drawColor(0xFF2E7D32);
	}

	public void drawLevelBack()
	{
		drawBackground();
		drawLevel();
	}

	public void drawBackground()
	{
		new Canvas(ArbGlobalGame.bmpDraw).drawBitmap(bmpBack, 0, 0, null);
	}

	public void drawLevel()
	{
	}

	/**
	 * Called by an animation thread as it starts; with AutoHide the banner hides while it runs.
	 */
	public synchronized void startThread()
	{
		countThread++;
		if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide)
		{
			setVisibilityAds(false);
		}
	}

	/**
	 * Called by an animation thread as it ends; true when no other one still runs.
	 */
	public synchronized boolean endThread()
	{
		countThread--;
		return (countThread <= 0);
	}

	/**
	 * Shows or hides the banner; callable from any thread.
	 */
	public void setVisibilityAds(final boolean isVisible)
	{
		final ArbActivityGame activity = (ArbActivityGame) ArbGlobalGame.mag.context;
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				activity.adView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}

	public void showWinLevel(boolean isNewLevel)
	{
		ArbGlobalGame.ShowMessageThreed("You win!");
		showNextLevel(isNewLevel);
	}

	public void showNextLevel(boolean isNewLevel)
	{
		newGame();
	}

	public void onDownEvent(float x, float y)
	{
	}

	public void onMoveEvent(float x, float y)
	{
	}

	public void onUpEvent(float x, float y)
	{
	}

	/**
	 * Frees what the engine made for the game; no frame is drawn after it.
	 */
	public void destroy()
	{
		synchronized (ArbGlobalGame.mag)
		{
			isStartMath = false;
			ArbGlobalGame.freeBitmap(bmpBack);
			ArbGlobalGame.addMesDestroy("bmpBack");
			ArbGlobalGame.freeBitmap(ArbGlobalGame.mag.bmpBackground);
			ArbGlobalGame.freeBitmap(ArbGlobalGame.bmpDraw);
		}
	}

	public void addMes(String mes)
	{
		Log.d(ArbGlobalGame.TAG, mes);
	}
}
