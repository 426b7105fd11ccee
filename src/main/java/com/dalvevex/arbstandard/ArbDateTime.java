/*
 * Formats seconds as zero-padded minutes and seconds; 75 gives 01:15.
 */
package com.dalvevex.arbstandard;

public class ArbDateTime
{
	/**
	 * Seconds as mm:ss.
	 */
	public static String intToTime(int seconds)
	{
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
