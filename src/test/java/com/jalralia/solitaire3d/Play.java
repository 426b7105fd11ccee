package com.jalralia.solitaire3d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

/** Test helpers: the board inside Animation, the end of its threads, and touches on the view. */
class Play
{
	static Object get(Object target, String name) throws Exception
	{
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	static Object card(int t, int i) throws Exception
	{
		return Array.get(Array.get(get(Global.animation, "card"), t), i);
	}

	static int num(int t, int i) throws Exception
	{
		return (Integer) get(card(t, i), "num");
	}

	static int type(int t, int i) throws Exception
	{
		return (Integer) get(card(t, i), "type");
	}

	static boolean isView(int t, int i) throws Exception
	{
		return (Boolean) get(card(t, i), "isView");
	}

	/** Waits for Animation's threads (the deal, auto complete) and runs what they posted. */
	static void waitAnimation() throws Exception
	{
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getClass().getName().startsWith(Animation.class.getName() + "$"))
			{
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		Global.mag.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
