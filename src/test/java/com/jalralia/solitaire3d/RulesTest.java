/*
 * Exercises Animation's rule methods directly on a freshly dealt board rearranged with Play.place:
 * colour matching, foundation moves, column moves, and how the stock's window advances.
 */
package com.jalralia.solitaire3d;

import static com.jalralia.solitaire3d.Play.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that play rests on: colours, foundations, columns and the stock's windows. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	private Animation animation;

	@Before
	public void start() throws Exception
	{
		Robolectric.buildActivity(Main.class).setup();
		waitAnimation();
		animation = (Animation) Global.animation;
	}

	@Test
	public void onlyOtherColoursStack()
	{
		for (int m = 0; m < 4; m++)
		{
			for (int i = 0; i < 4; i++)
			{
				// Types 0 and 2 are black and 1 and 3 red, so a card stacks only when the two
				// types' parities differ.
				assertEquals(m % 2 != i % 2, animation.checkType(m, i));
			}
		}
	}

	@Test
	public void foundationTakesTheNextOfItsSuitFromAColumnsEnd() throws Exception
	{
		place(7, 0, 3, 1, true);			// ace of hearts home
		place(1, 1, 1, 2, true);			// 2 of diamonds
		place(2, 1, 3, 2, true);			// 2 of hearts under the 3 of spades
		place(2, 2, 2, 3, true);
		// With the ace of hearts home, the 2 of diamonds is the wrong suit; the 2 of hearts at (2,
		// 1) is covered by (2, 2), and only a column's last card may go up.
		assertFalse(animation.moveCardList(1, 1));
		assertFalse(animation.moveCardList(2, 1));

		place(2, 2, 3, 2, true);			// the 2 of hearts last
		assertTrue(animation.moveCardList(2, 2));
		assertEquals(2, num(7, 1));
	}

	@Test
	public void columnTakesOneLowerOfTheOtherColourAndAKingWhenEmpty() throws Exception
	{
		// Moving the other 9s into the stock leaves the 9 of hearts as the only 9 in the columns,
		// so the red 8 has no black 9 to take it.
		place(STOCK, 21, 0, 9, false);		// the other 9s out of the columns
		place(STOCK, 22, 1, 9, false);
		place(STOCK, 23, 2, 9, false);
		place(3, 3, 3, 9, true);			// 9 of hearts
		place(2, 2, 3, 8, true);			// 8 of hearts
		assertFalse(animation.moveCardPlay(2, 2));

		place(5, 5, 2, 13, true);			// king of spades
		assertFalse(animation.moveCardPlay(5, 5));
		// place swaps, so column 0's only card goes to the empty slot (6, 7) and column 0 gets
		// that slot's empty values.
		place(6, 7, type(0, 0), num(0, 0), true);	// column 0 emptied
		assertTrue(animation.moveCardPlay(5, 5));
		assertEquals(13, num(0, 0));
	}

	@Test
	public void stockShowsAShortWindowThenAllOfSevenOrFewer() throws Exception
	{
		// Moving stock cards 8..23 into column 6 leaves eight in the stock, so after the window
		// 0..5 comes a short window of 6 and 7 before it wraps to 0.
		for (int k = 0; k < 16; k++)
		{
			place(6, 7 + k, type(STOCK, 8 + k), num(STOCK, 8 + k), true);
		}
		animation.clickCardAbider();
		for (int i = 0; i < 8; i++)
		{
			assertEquals(i >= 6, isView(STOCK, i));
		}
		animation.clickCardAbider();
		assertTrue(isView(STOCK, 0));
		assertFalse(isView(STOCK, 6));

		// With only seven cards left in the stock, one click shows them all.
		place(6, 23, type(STOCK, 7), num(STOCK, 7), true);
		animation.clickCardAbider();
		for (int i = 0; i < 7; i++)
		{
			assertTrue(isView(STOCK, i));
		}
		assertFalse((Boolean) get(animation, "isViewAbider"));
	}
}
