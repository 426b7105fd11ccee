package com.dalvevex.arbgameengine;

/**
 * The game's settings, assigned once by the game before its activity starts.
 */
public class ArbTypeGame
{
	public enum TypeAdmob		{ AutoHide }
	public enum WayAdmob		{ Bottom }
	public enum ScreenType		{ Horizontal }
	public enum TypeKeyboard	{ None }

	/** With AutoHide the banner is hidden while an animation thread runs. */
	public static TypeAdmob		typeAdmob;
	/** The side of the screen that holds the banner. */
	public static WayAdmob		wayAdmob;
	public static String		adsID;
	public static String		adsInterstitialID;

	/** Read by startTypeScreen, which the game calls before its settings. */
	public static ScreenType	screenType		= ScreenType.Horizontal;
	public static TypeKeyboard	typeKeyboard;

	public static String		pathFile;
	public static boolean		isLevel1;
	public static boolean		isLevelThread;
	public static int			pageCountlevel;
	public static int			typeGames;
	public static boolean		isThreadSleep;
	/** Milliseconds between two frames of the auto redraw. */
	public static int			refreshRate;
	public static boolean		isLoadAsset;
	public static int			loadCharacter;

	/**
	 * The activity's banner shows test ads.
	 */
	public static void adsTest(ArbActivityGame activity)
	{
		activity.isAdsTest = true;
	}
}
