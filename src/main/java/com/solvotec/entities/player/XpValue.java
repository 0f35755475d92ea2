package com.solvotec.entities.player;

/**
 * Xp value of a player
 */
public class XpValue {
	/**
	 * Primitive, so it reads 0 when never set.
	 */
	public int xp;
}
