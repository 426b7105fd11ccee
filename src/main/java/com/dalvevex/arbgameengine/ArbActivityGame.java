package com.dalvevex.arbgameengine;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * The game's activity: it shows the game's view with the ad banner at the bottom.
 */
public abstract class ArbActivityGame extends Activity
{
	/** Set by ArbTypeGame.adsTest: the banner shows test ads. */
	public boolean		isAdsTest	= false;
	/** The banner's strip, which the game's area leaves free. */
	public int			heightAds;
	public AdView		adView;

	/**
	 * Sets the game's view as the content.
	 */
	public abstract void startActivityGame();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		heightAds = (int) (50 * getResources().getDisplayMetrics().density);
		startActivityGame();

		adView = new AdView(this);
		adView.setAdUnitId(ArbTypeGame.adsID);
		adView.loadAd(isAdsTest);
		// wayAdmob: Bottom
		addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightAds, Gravity.BOTTOM));
	}

	/**
	 * Fixes the screen's rotation as screenType says.
	 */
	public void startTypeScreen()
	{
		if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ArbGlobalGame.isPause = false;
	}

	@Override
	protected void onPause()
	{
		ArbGlobalGame.isPause = true;
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		ArbGlobalGame.animation.destroy();
		super.onDestroy();
	}
}
