package com.solvotec.entities.player;

import app.events.BasePlayer;

/**
 * Player with their leaderboard rank
 */
public class RankedPlayer {
	/**
	 * Primitive fields default to 0 if never assigned.
	 */
	public int rank;
	public int xp;
	public BasePlayer player;
}
