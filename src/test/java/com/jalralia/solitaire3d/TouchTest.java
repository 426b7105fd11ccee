package com.jalralia.solitaire3d;

import static com.jalralia.solitaire3d.Play.*;
import static org.junit.Assert.*;

import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The stock, tap to move, drag and drop, board safety, selection; by touches on Main. */
@RunWith(RobolectricTestRunner.class)
public class TouchTest
{
	@Before
	public void start() throws Exception
	{
		Robolectric.buildActivity(Main.class).setup();
		waitAnimation();
	}

	private int pixel(Rect rect)
	{
		return Global.bmpDraw.getPixel(rect.centerX(), rect.centerY());
	}

	@Test
	public void stockShowsTheNextWindowAndWraps() throws Exception
	{
		Rect button = (Rect) get(Global.animation, "rectAbider");
		for (int first : new int[] {6, 12, 18, 0})
		{
			tap(button.exactCenterX(), button.exactCenterY());
			for (int i = 0; i < 24; i++)
			{
				assertEquals(first <= i && i < first + 6, isView(STOCK, i));
			}
		}
		// The window now shows, at the stock's place.
		Rect first = rect(STOCK, 0);
		assertEquals(art(type(STOCK, 0), num(STOCK, 0)), Global.bmpDraw.getPixel(first.centerX(), first.top + 5));
	}

	@Test
	public void tapMovesToAFoundationElseAColumnElseShakes() throws Exception
	{
		place(STOCK, 23, 1, 9, false);		// 9 of diamonds out of the columns
		place(1, 1, 3, 1, true);			// ace of hearts
		place(3, 3, 3, 9, true);			// 9 of hearts
		place(2, 2, 2, 8, true);			// 8 of spades
		place(0, 0, 0, 13, true);			// king of clubs, with no column empty
		relayout();

		tap(1, 1);
		assertEquals(1, num(7, 0));
		assertEquals(-1, num(1, 1));
		assertTrue(isView(1, 0));

		tap(2, 2);
		assertEquals(8, num(3, 4));
		assertEquals(2, type(3, 4));
		assertEquals(-1, num(2, 2));
		assertTrue(isView(2, 1));

		tap(0, 0);
		assertEquals(13, num(0, 0));
		assertEquals(-1, (int) (Integer) get(card(0, 0), "error"));

		// A column of 14: the 14th card, the 2 of hearts, shows, and the 2 of diamonds finds
		// no black 3 on top.
		place(STOCK, 22, 0, 3, false);		// 3 of clubs out of the columns
		for (int i = 0; i < 8; i++)
		{
			place(6, 6 + i, 2 + i % 2, 9 - i, true);	// 9 of spades down to the 2 of hearts
		}
		place(5, 5, 1, 2, true);			// 2 of diamonds
		relayout();
		assertEquals(art(3, 2), pixel(rect(6, 13)));
		tap(5, 5);
		waitAnimation();
		assertEquals(2, num(5, 5));
		assertEquals(3, type(6, 13));
		assertNotEquals("Load.......", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dragMovesARunWhereTheRulesAllowAndBackElsewhere() throws Exception
	{
		place(0, 0, 2, 10, true);			// 10 of spades
		place(3, 2, 3, 9, true);			// 9 of hearts
		place(3, 3, 2, 8, true);			// 8 of spades on it
		place(5, 5, 0, 1, true);			// ace of clubs
		place(4, 4, 0, 2, true);			// 2 of clubs
		place(2, 2, 0, 3, true);			// 3 of clubs
		place(6, 6, 1, 9, true);			// 9 of diamonds
		place(6, 5, 2, 9, true);			// 9 of spades, covered
		place(1, 1, 3, 8, true);			// 8 of hearts
		relayout();
		Rect run = new Rect(rect(3, 2));
		Rect target = new Rect(rect(0, 0));

		// Dropped on the felt, the run goes back.
		drag(run.centerX(), run.top + 5, target.centerX(), target.bottom + 100);
		assertEquals(9, num(3, 2));
		assertEquals(-1, num(0, 1));

		// While dragged, the run follows the finger.
		touch(MotionEvent.ACTION_DOWN, run.centerX(), run.top + 5);
		touch(MotionEvent.ACTION_MOVE, run.centerX() + Global.spaceDown, run.top + 5 + Global.spaceDown);
		touch(MotionEvent.ACTION_MOVE, target.centerX(), target.centerY());
		assertEquals(art(2, 8), pixel(target));
		touch(MotionEvent.ACTION_UP, target.centerX(), target.centerY());
		assertEquals(9, num(0, 1));
		assertEquals(8, num(0, 2));
		assertEquals(-1, num(3, 2));
		assertTrue(isView(3, 1));

		Rect ace = rect(5, 5);
		Rect foundation = rect(7, 0);
		drag(ace.centerX(), ace.centerY(), foundation.centerX(), foundation.centerY());
		assertEquals(1, num(7, 0));
		assertEquals(-1, num(5, 5));

		// Dropped on a covered card, the card goes back.
		Rect heart = rect(1, 1);
		drag(heart.centerX(), heart.centerY(), rect(6, 5).centerX(), rect(6, 5).top + 5);
		waitAnimation();
		assertEquals(8, num(1, 1));
		assertEquals(1, type(6, 6));
		assertNotEquals("Load.......", ShadowToast.getTextOfLatestToast());

		// Released on itself, a dragged card is tapped, and the next tap is a tap too.
		Rect two = rect(4, 4);
		drag(two.centerX(), two.centerY(), two.centerX(), two.centerY());
		assertEquals(2, num(7, 1));
		tap(2, 2);
		assertEquals(3, num(7, 2));
	}

	@Test
	public void aBoardThatLostACardIsPutBack() throws Exception
	{
		int num = num(6, 6);
		Rect last = rect(6, 6);

		// A card lost between the touch and the release comes back.
		touch(MotionEvent.ACTION_DOWN, last.centerX(), last.centerY());
		set(card(6, 6), "num", -1);
		touch(MotionEvent.ACTION_UP, last.centerX(), last.centerY());
		waitAnimation();
		assertEquals(num, num(6, 6));
		assertEquals("Load.......", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTouchedCardAndItsRunAreHighlighted() throws Exception
	{
		place(3, 2, 3, 9, true);			// 9 of hearts
		place(3, 3, 2, 8, true);			// 8 of spades on it
		relayout();
		Rect nine = rect(3, 2);
		Rect eight = rect(3, 3);
		Rect other = rect(6, 6);
		int unselected = pixel(other);
		assertEquals(art(2, 8), pixel(eight));

		touch(MotionEvent.ACTION_DOWN, nine.centerX(), nine.top + 5);
		assertNotEquals(art(3, 9), Global.bmpDraw.getPixel(nine.centerX(), nine.top + 5));
		assertNotEquals(art(2, 8), pixel(eight));
		assertEquals(unselected, pixel(other));
	}
}
