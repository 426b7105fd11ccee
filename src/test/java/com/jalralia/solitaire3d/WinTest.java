/*
 * Builds a nearly finished game in a fresh activity and checks that auto complete is offered only
 * once the last hidden card can be turned. It then presses the auto complete button and expects
 * the win toast, the winner sound and a new deal.
 */
package com.jalralia.solitaire3d;

import static com.jalralia.solitaire3d.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Auto complete, the win and a new deal. */
@RunWith(RobolectricTestRunner.class)
public class WinTest
{
	@Test
	public void autoCompleteWinsAndDealsAgain() throws Exception
	{
		Robolectric.buildActivity(Main.class).setup();
		waitAnimation();

		// Columns of 7 to king, alternating colours, all face up but the 7 of diamonds under the
		// 6 of spades; the rest in the stock.
		int[][] suits = {{2, 3}, {3, 2}, {0, 1}, {1, 0}};
		for (int t = 0; t < 4; t++)
		{
			// Columns 0 to 2 get seven cards, king down to 7; column 3 gets only six, king down to
			// 8.
			for (int i = 0; i < 7 - t / 3; i++)
			{
				place(t, i, suits[t][i % 2], 13 - i, true);
			}
		}
		place(4, 0, 1, 7, false);
		place(4, 1, 2, 6, true);
		int index = 0;
		for (int type = 0; type < 4; type++)
		{
			for (int num = 1; num <= 6; num++)
			{
				// Skips the one card already placed in column 4, leaving 23 stock cards, the first
				// six face up.
				if ((type != 2) || (num != 6))
				{
					place(STOCK, index, type, num, index < 6);
					index++;
				}
			}
		}
		relayout();
		assertFalse((Boolean) get(Global.animation, "isAutoComplete"));

		tap(4, 1);
		// The 6 now sits eighth in column 1, on its 7.
		assertEquals(6, num(1, 7));
		assertTrue((Boolean) get(Global.animation, "isAutoComplete"));

		Rect button = (Rect) get(Global.animation, "rectAutoComplete");
		tap(button.exactCenterX(), button.exactCenterY());
		waitAnimation();
		assertEquals("You win!", ShadowToast.getTextOfLatestToast());
		SoundPool pool = (SoundPool) get(Global.mag, "pool");
		// Marks the sound as loaded so the shadow pool can record it being played.
		shadowOf(pool).notifyResourceLoaded(R.raw.winner, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.winner));
		assertDealt();
	}
}
