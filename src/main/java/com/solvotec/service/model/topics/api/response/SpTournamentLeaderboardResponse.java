/*
 * Leaderboard response mapped from JSON by Gson, holding ranked player scores and a board size.
 */
package com.solvotec.service.model.topics.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.events.PlayerScore;

public class SpTournamentLeaderboardResponse {
	/**
	 * Gson fills rankedPlayers from the JSON key entries.
	 */
	@SerializedName("entries")
	public List<PlayerScore> rankedPlayers;

	@SerializedName("leaderBoardSize")
	public int leaderBoardSize;
}
