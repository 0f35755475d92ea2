/*
 * Gson body that splits tournaments into three lists by JSON key. Each list starts empty, so an
 * absent key yields an empty list rather than null, and clear() empties all three in place.
 */
package com.solvotec.service.model.tournaments.api.reponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.events.Tournament;

public class TournamentResponse {
    @SerializedName("pvp_ticket_tournament") public List<Tournament> ticketTournament = new ArrayList<Tournament>();
    public List<Tournament> tournament = new ArrayList<Tournament>();
    @SerializedName("single_player_tournament") public List<Tournament> singlePlayerTournament = new ArrayList<Tournament>();

    public void clear() {
        ticketTournament.clear();
        tournament.clear();
        singlePlayerTournament.clear();
    }
}
