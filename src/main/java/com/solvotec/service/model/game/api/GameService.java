/*
 * Declares the game REST endpoints as Retrofit methods, each returning an rx Observable;
 * GameServiceModule has the RestAdapter turn this interface into a client. Regular games live
 * under /games and quick games under /quickgames, each with create, leave and submit calls. The
 * history and pending calls take a limit plus time bounds instead of a page path.
 */
package com.solvotec.service.model.game.api;

import com.solvotec.service.model.game.api.requests.AcceptRequest;
import com.solvotec.service.model.game.api.requests.LeaveRequest;
import com.solvotec.service.model.game.api.requests.MatchupRequest;
import com.solvotec.service.model.game.api.response.GameHistoryResponse;
import com.solvotec.service.model.game.api.response.LeaveResponse;
import com.solvotec.service.model.game.api.response.MatchHistoryResponse;
import com.solvotec.service.model.game.api.response.MatchResponse;
import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.game.api.response.SuccessResponse;

import app.events.TournamentMatch;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface GameService {

    /**
     * Both this and createQuickPlay take a MatchupRequest assembled through its Builder.
     */
    @POST("/games")
    Observable<MatchupResponse> createMatchup(@Body MatchupRequest matchup);

    /**
     * The path names the challenge to accept; the AcceptRequest body carries the socket id and an
     * optional energy charge.
     */
    @POST("/games/{game_id}/accept")
    Observable<MatchupResponse> accept(
            @Path("game_id") String challengeId,
            @Body AcceptRequest socketId);

    @POST("/games/{game_id}/reject")
    Observable<SuccessResponse> reject(
            @Path("game_id") String challengeId);

    /**
     * The LeaveRequest body must come from one of its factories, so the reason is one of ghost,
     * left or cancel.
     */
    @POST("/games/{game_id}/leave")
    Observable<LeaveResponse> leave(
            @Path("game_id") String gameId,
            @Body LeaveRequest leaveRequest);

    @GET("/games/{game_id}")
    Observable<MatchResponse> getGame(
            @Path("game_id") String gameId);

    /**
     * The same game path as getGame, but posted with the finished TournamentMatch as the body.
     */
    @POST("/games/{game_id}")
    Observable<MatchResponse> submitGame(
            @Path("game_id") String gameId,
            @Body TournamentMatch match);

    /**
     * Returns the raw Response rather than a converted model; hide below works the same way.
     */
    @PUT("/games/{game_id}/nudge")
    Observable<Response> nudge(@Path("game_id") String gameId);

    @PUT("/games/{game_id}/hide")
    Observable<Response> hide(@Path("game_id") String gameId);

    /**
     * encode = false inserts the path exactly as given, so slashes and query text inside it reach
     * the server unescaped.
     */
    @GET("/{path}")
    Observable<MatchHistoryResponse> pagedMatches(@Path(value = "path", encode = false) String path);

    /**
     * Null arguments are left out of the query string, so limit, max_time and min_time can each be
     * omitted.
     */
    @GET("/games/history/complete")
    Observable<GameHistoryResponse> historyComplete(@Query("limit") Integer limit,
                                                    @Query("max_time") Long maxTime,
                                                    @Query("min_time") Long minTime);

    @GET("/games/history/theirturn")
    Observable<MatchHistoryResponse> historyTheirTurn(@Query("limit") Integer limit,
                                                      @Query("max_time") Long maxTime,
                                                      @Query("min_time") Long minTime);

    /**
     * Same pattern as the history calls, but with only an upper time bound.
     */
    @GET("/games/challenges/pending")
    Observable<MatchHistoryResponse> pendingChallenges(@Query("limit") Integer limit,
                                                       @Query("max_time") Long maxTime);

    @POST("/quickgames")
    Observable<MatchupResponse> createQuickPlay(@Body MatchupRequest matchup);

    /**
     * Mirrors leave for quick games, with the same LeaveRequest body.
     */
    @POST("/quickgames/{game_id}/leave")
    Observable<LeaveResponse> leaveQuickPlay(@Path("game_id") String gameId,
                                             @Body LeaveRequest leaveRequest);

    @POST("/quickgames/{game_id}")
    Observable<MatchResponse> submitQuickPlay(@Path("game_id") String gameId,
                                              @Body TournamentMatch match);

    /**
     * Called by OnboardingGameCacheDescription to fill the onboarding cache entry.
     */
    @GET("/games/onboarding")
    Observable<MatchupResponse> getWelcomeGame();
}
