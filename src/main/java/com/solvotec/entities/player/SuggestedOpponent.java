package com.solvotec.entities.player;

import o.u27e;

public class SuggestedOpponent {

	public Player player;
	/**
	 * Boxed, so totalXp may be null when absent.
	 */
	@u27e(ˊ = "total_xp")
	public Integer totalXp;

}
