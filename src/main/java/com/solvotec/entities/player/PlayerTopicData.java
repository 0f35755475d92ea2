/*
 * A player's per-topic statistics: XP totals and averages, level, response time, game, win, loss
 * and draw counts, errors and last play time.
 */
package com.solvotec.entities.player;

import app.events.Topic;
import com.solvotec.entities.game.XPLevel;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

// Player info for specific topic
public class PlayerTopicData {
	public Topic topic;
	public String topicSlug;
	public Integer totalXp;
	/**
	 * Gson maps this field to the total_match_xp key instead of deriving it from the field name.
	 */
	@SerializedName("total_match_xp")
	public Integer totalMatchXP;
	public Float averageXp;
	public Float averageResponseTime;
	public XPLevel xpLevel;
	public Integer gamesPlayed;
	public Integer totalNetworkErrors;
	public Integer totalWins;
	public Integer totalLosses;
	public Integer totalDraws;
	public Date lastPlayed;

	/**
	 * Changes the level in place on the existing XPLevel, so xpLevel must already be set.
	 */
	public void updateLevel(int level) {
		xpLevel.level = level;
	}
}
