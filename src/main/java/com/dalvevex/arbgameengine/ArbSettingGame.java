package com.dalvevex.arbgameengine;

/**
 * The player's settings.
 */
public class ArbSettingGame
{
	public static boolean isBackgroundMusic = false;
}
