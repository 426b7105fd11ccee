/*
 * Drives Main through Robolectric to check four things: play time counts and draws while playing
 * and stands still while paused; the deal, place and error sounds play; the banner sits below the
 * game's area and hides during the deal; and destroy recycles the game's bitmaps and drawing
 * afterwards is harmless.
 */
package com.jalralia.solitaire3d;

import static com.jalralia.solitaire3d.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import com.dalvevex.arbstandard.ArbDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Play time, sounds, the banner, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	@Test
	public void timeCountsAndShowsWhilePlayingAndStandsWhilePaused() throws Exception
	{
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		waitAnimation();
		Bitmap before = Global.bmpDraw.copy(Bitmap.Config.ARGB_8888, false);
		int time = Global.timePlay;
		Thread.sleep(1500);
		// Idling the main looper for one refreshRate lets the posted auto-redraw runnable run, so
		// bmpDraw shows the new time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TypeGame.refreshRate));
		assertTrue(Global.timePlay > time);
		assertFalse(before.sameAs(Global.bmpDraw));

		// Each second's timer ends once it has counted.
		Set<Thread> timers = new HashSet<>();
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getName().startsWith("Timer-"))
			{
				timers.add(thread);
			}
		}
		Thread.sleep(1500);
		for (Thread thread : timers)
		{
			assertFalse(thread.isAlive());
		}

		// Pausing sets isPause, which stops the timer from adding seconds.
		controller.pause();
		time = Global.timePlay;
		Thread.sleep(1500);
		assertEquals(time, Global.timePlay);
		// 75 / 60 gives 1 minute and 75 % 60 gives 15 seconds.
		assertEquals("01:15", ArbDateTime.intToTime(75));
	}

	@Test
	public void soundsForTheDealAPlacedCardAndAnError() throws Exception
	{
		Robolectric.buildActivity(Main.class).setup();
		waitAnimation();
		// pool is private to the manager, so Play.get reads it by reflection, walking up
		// superclasses.
		SoundPool pool = (SoundPool) get(Global.mag, "pool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.card_deal));

		place(1, 1, 3, 1, true);			// ace of hearts
		place(0, 0, 0, 13, true);			// king of clubs, with no column empty
		relayout();
		tap(1, 1);
		tap(0, 0);
		// A sound's first play request only loads it; reporting the load fires the manager's
		// load-complete listener, which then plays it.
		shadowOf(pool).notifyResourceLoaded(R.raw.card_place, true);
		shadowOf(pool).notifyResourceLoaded(R.raw.error_card, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.card_place));
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.error_card));
	}

	@Test
	public void bannerAtTheBottomHidesWhileTheCardsAreDealt() throws Exception
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		View banner = main.adView;
		View root = banner.getRootView();
		assertEquals(root.getHeight(), banner.getBottom());
		assertTrue(Global.animation.rectMain.bottom <= banner.getTop());
		assertTrue(((android.widget.TextView) banner).getText().toString().startsWith("Test ad"));

		// The banner is hidden through runOnUiThread when a deal thread starts, so this polls up
		// to 100 times, 10 ms apart, running posted main-thread tasks until it changes.
		for (int i = 0; (i < 100) && (banner.getVisibility() == View.VISIBLE); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.INVISIBLE, banner.getVisibility());
		waitAnimation();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void exitFreesTheGameAndStopsDrawing() throws Exception
	{
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		waitAnimation();
		Bitmap back = Global.animation.bmpBack;
		Bitmap card = (Bitmap) get(Global.animation, "bmpBackHold");
		controller.destroy();
		assertTrue(back.isRecycled());
		assertTrue(card.isRecycled());
		assertTrue(Global.bmpDraw.isRecycled());
		// destroy cleared isStartMath, so draw returns at its first check instead of drawing
		// recycled bitmaps.
		Global.mag.draw();
	}
}
