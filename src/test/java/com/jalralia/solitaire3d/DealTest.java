/*
 * Launches Main under Robolectric and waits for the deal to finish. It then checks the landscape
 * lock, the dealt board, and that each column's face-up card is drawn with its own art. Finally it
 * saves the frame as a PNG.
 */
package com.jalralia.solitaire3d;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** Launch and deal; writes the dealt screen to target/deal.png. */
@RunWith(RobolectricTestRunner.class)
public class DealTest
{
	@Test
	public void dealsSevenColumnsAndTheStock() throws Exception
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The deal runs on Animation's threads; asserting before they are joined would see a
		// partly dealt board.
		Play.waitAnimation();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());

		Play.assertDealt();

		// Each column's face-up card shows its own art.
		Bitmap bmp = Global.bmpDraw;
		for (int t = 0; t < 7; t++)
		{
			// Column t holds t+1 cards, so its face-up card is at index t.
			Rect rect = Play.rect(t, t);
			assertEquals(Play.art(Play.type(t, t), Play.num(t, t)), bmp.getPixel(rect.centerX(), rect.centerY()));
		}
		try (FileOutputStream out = new FileOutputStream("target/deal.png"))
		{
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
