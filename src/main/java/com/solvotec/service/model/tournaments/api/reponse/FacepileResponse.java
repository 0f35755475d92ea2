/*
 * Gson body for the facepile call: the JSON key followers is read into a Leaderboard field named
 * facepile.
 */
package com.solvotec.service.model.tournaments.api.reponse;

import com.google.gson.annotations.SerializedName;

import com.solvotec.entities.Leaderboard;

public class FacepileResponse {
    @SerializedName("tournament_id") public String tournamentID;
    @SerializedName("followers") public Leaderboard facepile;
}
