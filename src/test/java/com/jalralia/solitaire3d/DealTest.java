package com.jalralia.solitaire3d;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/** Job 1: launch and deal; writes the dealt screen to target/deal.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealTest
{
	@Test
	public void dealsSevenColumnsAndTheStock() throws Exception
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Play.waitAnimation();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());

		Set<Integer> cards = new HashSet<>();
		for (int t = 0; t < 7; t++)
		{
			for (int i = 0; i < 13; i++)
			{
				boolean isCard = Play.num(t, i) > 0;
				assertEquals(i <= t, isCard);
				if (isCard)
				{
					assertEquals(i == t, Play.isView(t, i));
					cards.add(Play.type(t, i) * 13 + Play.num(t, i));
				}
			}
		}
		for (int i = 0; i < 24; i++)
		{
			assertEquals(i < 6, Play.isView(11, i));
			cards.add(Play.type(11, i) * 13 + Play.num(11, i));
		}
		for (int t = 7; t <= 10; t++)
		{
			assertEquals(-1, Play.num(t, 0));
		}
		assertEquals(52, cards.size());

		Bitmap bmp = Global.bmpDraw;
		int first = bmp.getPixel(0, 0);
		boolean isDrawn = false;
		for (int x = 0; x < bmp.getWidth(); x += 5)
		{
			isDrawn |= bmp.getPixel(x, bmp.getHeight() / 3) != first;
		}
		assertTrue(isDrawn);
		try (FileOutputStream out = new FileOutputStream("target/deal.png"))
		{
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
