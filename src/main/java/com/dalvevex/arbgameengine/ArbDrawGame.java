package com.dalvevex.arbgameengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * Loads the game's art and draws its text.
 */
public class ArbDrawGame
{
	public static final int textTime		= 1;
	public static final int textAnimation	= 2;

	/**
	 * Loads assets/name.png.
	 */
	public static Bitmap getFileBitmap(String name)
	{
		try
		{
			InputStream in = ArbGlobalGame.mag.context.getAssets().open(name + ".png");
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			ArbGlobalGame.addMesCreate(name);
			return bmp;
		}
		catch (Exception e)
		{
			ArbGlobalGame.Error(name, e);
			return null;
		}
	}

	/**
	 * Cuts the sheet assets/name.png of cols x rows cells into bmp, in reading order.
	 */
	public static void getFileBitmap(String name, Bitmap[] bmp, int cols, int rows)
	{
		Bitmap sheet = getFileBitmap(name);
		int width = sheet.getWidth() / cols;
		int height = sheet.getHeight() / rows;
		for (int i = 0; i < bmp.length; i++)
		{
			bmp[i] = Bitmap.createBitmap(sheet, (i % cols) * width, (i / cols) * height, width, height);
		}
		ArbGlobalGame.freeBitmap(sheet);
	}

	/**
	 * Moves each side of rect out by dx and dy; negative values shrink it.
	 */
	public static void inflateRect(Rect rect, int dx, int dy)
	{
		rect.inset(-dx, -dy);
	}

	/**
	 * Draws text centred in rect, as large as fits: textTime or textAnimation.
	 */
	public static void drawText(Canvas canvas, Rect rect, String text, int style)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor((style == textAnimation) ? Color.YELLOW : Color.WHITE);
		paint.setFakeBoldText(style == textAnimation);
		paint.setTextSize(rect.height() * 0.8f);
		float width = paint.measureText(text);
		if (width > rect.width())
		{
			paint.setTextSize(paint.getTextSize() * rect.width() / width);
		}
		Paint.FontMetrics metrics = paint.getFontMetrics();
		canvas.drawText(text, rect.exactCenterX(), rect.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
	}
}
