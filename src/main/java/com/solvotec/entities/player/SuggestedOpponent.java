/*
 * A suggested opponent with total XP, which Gson reads from the total_xp key.
 */
package com.solvotec.entities.player;

import com.google.gson.annotations.SerializedName;

public class SuggestedOpponent {

	public Player player;
	@SerializedName("total_xp")
	public Integer totalXp;

}
