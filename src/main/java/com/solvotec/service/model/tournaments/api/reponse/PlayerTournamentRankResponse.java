/*
 * Gson body for a player's rank in one tournament; playerRank is a boxed Long, so it stays null
 * when the key is absent.
 */
package com.solvotec.service.model.tournaments.api.reponse;

import com.google.gson.annotations.SerializedName;

public class PlayerTournamentRankResponse {
    @SerializedName("player_rank") public Long   playerRank;
    @SerializedName("tournament_id") public String tournamentId;
}
