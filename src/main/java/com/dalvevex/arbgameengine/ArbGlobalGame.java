/*
 * Holds the engine's shared static state (the manager, the animation and the frame bitmap), which
 * the view, the activity and the animation read and set, plus log, toast and bitmap-release
 * helpers. mag must be set before a toast posted by ShowMessageThreed runs, because the toast
 * reads mag.context.
 */
package com.dalvevex.arbgameengine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * The game's shared state and the engine's log and message helpers.
 */
public class ArbGlobalGame
{
	static final String TAG = "ArbGameEngine";

	public static ArbManagerGame	mag;
	public static ArbAnimationGame	animation;
	public static Bitmap			bmpDraw;

	/**
	 * Set in the activity's onPause and cleared in onResume; the view's auto redraw skips frames
	 * while it is true.
	 */
	public static boolean			isPause			= false;
	public static boolean			isScroulLevel	= false;
	public static boolean			isAutoDraw		= false;
	public static int				scoreLevel		= 0;

	public static void Error(String code, Exception e)
	{
		Log.e(TAG, "Error " + code, e);
	}

	public static void AddMessage(String mes)
	{
		Log.i(TAG, mes);
	}

	public static void addMesCreate(String name)
	{
		Log.d(TAG, "Create: " + name);
	}

	public static void addMesDestroy(String name)
	{
		Log.d(TAG, "Destroy: " + name);
	}

	public static void AddProcessor(String processor, String name)
	{
		Log.d(TAG, processor + ": " + name);
	}

	/**
	 * Shows the text to the player; callable from any thread.
	 */
	public static void ShowMessageThreed(final String text)
	{
		// Posting to the main looper lets worker threads, such as animation threads, show a toast.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				Toast.makeText(mag.context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void freeBitmap(Bitmap bmp)
	{
		// A null or already-recycled bitmap is left alone, so releasing the same bitmap twice does
		// nothing.
		if ((bmp != null) && (!bmp.isRecycled()))
		{
			bmp.recycle();
		}
	}
}
