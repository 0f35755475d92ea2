/*
 * Gson body for the leaderboard banner call, pairing the tournament id with the Leaderboard read
 * from the JSON key leaderboard.
 */
package com.solvotec.service.model.tournaments.api.reponse;

import com.google.gson.annotations.SerializedName;

import com.solvotec.entities.Leaderboard;

public class LeaderboardResponse {
    @SerializedName("tournament_id") public String tournamentID;
    @SerializedName("leaderboard") public Leaderboard leaderboard;
}
