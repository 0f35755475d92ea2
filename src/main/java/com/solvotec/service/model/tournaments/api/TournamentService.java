/*
 * Retrofit declarations for the tournament endpoints. Each method returns an RxJava Observable
 * that sends its GET when subscribed and turns the JSON body into the declared response type. Path
 * parameters fill the braces in the URL; for example, id "42" gives /android/tournaments/42.
 */
package com.solvotec.service.model.tournaments.api;

import com.solvotec.service.model.tournaments.api.reponse.FacepileResponse;
import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.service.model.tournaments.api.reponse.PlayerTournamentRankResponse;
import com.solvotec.service.model.tournaments.api.reponse.TournamentResponse;

import java.util.List;

import app.events.TournamentEntry;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;

import rx.Observable;

public interface TournamentService {

    @GET("/tournaments/{id}/leaderboard/currentrank")
    Observable<PlayerTournamentRankResponse> getPlayerRankForTournamentWithId(@Path("id") String id);

    @GET("/android/activetournament")
    Observable<TournamentResponse> getActiveTournaments();

    /**
     * This overload adds the player id as a path segment and returns the same response type as the
     * no-argument version.
     */
    @GET("/android/activetournament/{player_id}")
    Observable<TournamentResponse> getActiveTournaments(@Path("player_id") String playerId);

    @GET("/android/tournaments/{id}")
    Observable<TournamentResponse> getTournamentsById(@Path("id") String id);

    @GET("/android/tournaments/{tournament_id}/leaderboard/banner")
    Observable<LeaderboardResponse> getLeaderboardForTournament(@Path("tournament_id") String tournamentId);

    @GET("/android/tournaments/{tournament_id}/leaderboard/facepile")
    Observable<FacepileResponse> getFacepileForTournament(@Path("tournament_id") String tournamentId);

    @GET("/android/gethalloffame")
    Observable<List<TournamentEntry>> getTournamentHoF();

    /**
     * Only this call sends the literal header "Endpoint: 3". Its path also lacks the /android
     * prefix that most of the other calls use.
     */
    @Headers({
            "Endpoint: 3"
    })
    @GET("/api/tools/tournaments")
    Observable<TournamentResponse> getTournaments();
}
