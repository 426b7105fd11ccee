package com.dalvevex.arbgameengine;

/**
 * Base of the game's message codes.
 */
public class ArbMessageGame
{
}
