package com.dalvevex.arbgameengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;

/**
 * Draws the game's frames onto its view and plays its sounds.
 */
public class ArbManagerGame
{
	public Context			context;
	/** The view the frames are posted to; set by ArbViewGame. */
	public ArbViewGame		view;
	/** The level background, painted by ArbAnimationGame.setLevelBackground. */
	public Bitmap			bmpBackground;

	private SoundPool		pool;
	/** Raw resource id to the pool's sound id. */
	private final SparseIntArray soundIds = new SparseIntArray();

	public ArbManagerGame(Context context)
	{
		this.context = context;
		pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		// A sound asked for before it was loaded plays once it is.
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				if (status == 0)
				{
					soundPool.play(sampleId, 1, 1, 1, 0, 1);
				}
			}
		});
	}

	/**
	 * Renders one frame on the calling thread: the animation fills Global.bmpDraw, which is then
	 * posted to the view's surface when there is one.
	 */
	public synchronized void draw()
	{
		ArbAnimationGame animation = ArbGlobalGame.animation;
		if ((animation == null) || (!animation.isStartMath))
		{
			return;
		}
		animation.drawLevelBack();

		SurfaceHolder holder = view.getHolder();
		Canvas canvas = holder.lockCanvas();
		if (canvas != null)
		{
			canvas.drawBitmap(ArbGlobalGame.bmpDraw, 0, 0, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void drawGame()
	{
		draw();
	}

	/**
	 * Plays a raw resource; callable from any thread.
	 */
	public void playSound(int rawId)
	{
		synchronized (soundIds)
		{
			int soundId = soundIds.get(rawId);
			if (soundId == 0)
			{
				soundIds.put(rawId, pool.load(context, rawId, 1));
			}
			else
			{
				pool.play(soundId, 1, 1, 1, 0, 1);
			}
		}
	}
}
