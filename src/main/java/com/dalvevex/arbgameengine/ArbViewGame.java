package com.dalvevex.arbgameengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The game's view: it starts the game once it has its size, hands it the touches and redraws it
 * while it plays.
 */
public abstract class ArbViewGame extends SurfaceView
{
	/**
	 * Redraws the game every refreshRate milliseconds while isAutoDraw is set and it is not paused.
	 */
	private final Runnable autoDraw = new Runnable()
	{
		public void run()
		{
			if ((ArbGlobalGame.isAutoDraw) && (!ArbGlobalGame.isPause))
			{
				ArbGlobalGame.mag.drawGame();
			}
			postDelayed(this, ArbTypeGame.refreshRate);
		}
	};

	public ArbViewGame(Context context)
	{
		super(context);
		startViewGame(context);
		ArbGlobalGame.mag.view = this;
	}

	/**
	 * Makes the game's manager and animation, Global.mag and Global.animation.
	 */
	public abstract void startViewGame(Context context);

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		ArbAnimationGame animation = ArbGlobalGame.animation;
		if (animation.isStartMath)
		{
			return;
		}
		animation.rectMain = new Rect(0, 0, w, h - ((ArbActivityGame) getContext()).heightAds);
		ArbGlobalGame.bmpDraw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		ArbGlobalGame.mag.bmpBackground = Bitmap.createBitmap(w, animation.rectMain.height(), Bitmap.Config.ARGB_8888);
		animation.startMath();
		animation.setLevelBackground(new Canvas(ArbGlobalGame.mag.bmpBackground), 1);
		animation.newGame();
		post(autoDraw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		ArbAnimationGame animation = ArbGlobalGame.animation;
		if (!animation.isStartMath)
		{
			return true;
		}
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				animation.onDownEvent(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				animation.onMoveEvent(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
				animation.onUpEvent(event.getX(), event.getY());
				break;
		}
		return true;
	}
}
