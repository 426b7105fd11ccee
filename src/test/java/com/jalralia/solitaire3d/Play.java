package com.jalralia.solitaire3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Test helpers: Animation's board through reflection, the end of its threads, touches on the view.
 * Rows 0..6 are the columns, 7..10 the foundations, 11 the stock; types 0 club, 1 diamond, 2 spade,
 * 3 heart.
 */
class Play
{
	static final int STOCK = 11;

	static Field field(Object target, String name) throws Exception
	{
		for (Class<?> c = target.getClass(); ; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e)
			{
				if (c.getSuperclass() == null)
				{
					throw e;
				}
			}
		}
	}

	static Object get(Object target, String name) throws Exception
	{
		return field(target, name).get(target);
	}

	static void set(Object target, String name, Object value) throws Exception
	{
		field(target, name).set(target, value);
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

	static Rect rect(int t, int i) throws Exception
	{
		return (Rect) get(card(t, i), "rect");
	}

	/** The colour in the middle of a card's art. */
	static int art(int type, int num) throws Exception
	{
		Bitmap art = ((Bitmap[][]) get(Global.animation, "bmpCard"))[type][num - 1];
		return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
	}

	/**
	 * Puts the card (type, num) into slot (t, i), swapping it with what was there, so the board
	 * keeps its 52 cards; the slot it came from stays face up or down.
	 */
	static void place(int t, int i, int type, int num, boolean isView) throws Exception
	{
		for (int t2 = 0; t2 < Const.countType; t2++)
		{
			for (int i2 = 0; i2 < 24; i2++)
			{
				if ((num(t2, i2) == num) && (type(t2, i2) == type))
				{
					Object from = card(t2, i2);
					Object to = card(t, i);
					set(from, "num", num(t, i));
					set(from, "type", type(t, i));
					set(to, "num", num);
					set(to, "type", type);
					set(to, "isView", isView);
					return;
				}
			}
		}
	}

	/** Lays the board out again and draws it, as after a move. */
	static void relayout() throws Exception
	{
		set(Global.animation, "isReloadRect", true);
		Global.mag.drawGame();
	}

	/** Waits for Animation's threads (the deal, auto complete) and runs what they posted. */
	static void waitAnimation() throws Exception
	{
		boolean isRunning = true;
		while (isRunning)
		{
			isRunning = false;
			for (Thread thread : Thread.getAllStackTraces().keySet())
			{
				if (thread.getClass().getName().startsWith(Animation.class.getName() + "$"))
				{
					thread.join();
					isRunning = true;
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A fresh deal: columns of 1..7 with the last face up, 24 in the stock, 6 of them up. */
	static void assertDealt() throws Exception
	{
		Set<Integer> cards = new HashSet<>();
		for (int t = 0; t < 7; t++)
		{
			for (int i = 0; i < 13; i++)
			{
				assertEquals(i <= t, num(t, i) > 0);
				if (i <= t)
				{
					assertEquals(i == t, isView(t, i));
					cards.add(type(t, i) * 13 + num(t, i));
				}
			}
		}
		for (int i = 0; i < 24; i++)
		{
			assertEquals(i < 6, isView(STOCK, i));
			cards.add(type(STOCK, i) * 13 + num(STOCK, i));
		}
		for (int t = 7; t <= 10; t++)
		{
			assertEquals(-1, num(t, 0));
		}
		assertEquals(52, cards.size());
	}

	static void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		Global.mag.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on the middle of a card. */
	static void tap(int t, int i) throws Exception
	{
		tap(rect(t, i).exactCenterX(), rect(t, i).exactCenterY());
	}

	/** Down at (x0, y0), past the jitter window, over (x1, y1), up there. */
	static void drag(float x0, float y0, float x1, float y1)
	{
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x0 + Global.spaceDown, y0 + Global.spaceDown);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}
}
