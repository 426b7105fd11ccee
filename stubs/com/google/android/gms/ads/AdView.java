package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which cannot be had here: a plain box that says it
 * is an ad for the ad unit id it is given. It loads nothing.
 */
public class AdView extends TextView
{
	private String adUnitId;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	/**
	 * Shows the box; a test ad says so.
	 */
	public void loadAd(boolean isTest)
	{
		setText((isTest ? "Test ad: " : "Ad: ") + adUnitId);
	}
}
