package com.dalvevex.arbgameengine;

/**
 * Base of the game's constants.
 */
public class ArbConstGame
{
}
