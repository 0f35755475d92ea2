/*
 * Declares the Retrofit calls for survival games: create a game for a topic, read a player's stats
 * for a topic, fetch further curve ball and question packs by game id and pack number, and post
 * in-game events. Each call returns an Observable that performs the request when subscribed.
 */
package com.solvotec.service.model.game.api;

import com.solvotec.service.model.game.api.requests.SPGameEventRequest;
import com.solvotec.service.model.game.api.requests.SPGameRequest;
import com.solvotec.service.model.game.api.response.CurveBallsResponse;
import com.solvotec.service.model.game.api.response.SPGameEventResponse;
import com.solvotec.service.model.game.api.response.SPLeaderboardResponse;
import com.solvotec.service.model.game.api.response.SinglePlayerGameResponse;
import com.solvotec.service.model.game.api.response.TopicQuestionsResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface SinglePlayerGameService {
    @POST("/survival/games")
    Observable<SinglePlayerGameResponse> createSinglePlayerGame(
        @Body SPGameRequest singlePlayerGameRequest);

    @GET("/survival/topics/{topic_slug}/stats/{player_id}")
    Observable<SPLeaderboardResponse> getSPLeaderboards(@Path("topic_slug") String topicSlug,
        @Path("player_id") String playerId);

    /**
     * Pack and shuffle counts are boxed, so callers may pass null, and Retrofit leaves null query
     * values out of the URL.
     */
    @GET("/survival/games/{game_id}/curve_balls")
    Observable<CurveBallsResponse> getMoreCurveBalls(
        @Path("game_id") String gameId,
        @Query("pack") Integer pack,
        @Query("shuffles_used") Integer shufflesUsed);

    @GET("/survival/games/{game_id}/topic_questions")
    Observable<TopicQuestionsResponse> getMoreQuestions(
        @Path("game_id") String gameId,
        @Query("pack") Integer pack);

    /**
     * The body carries one event kind, chosen by the SPGameEventRequest constructor used.
     */
    @POST("/survival/games/{game_id}/events")
    Observable<SPGameEventResponse> postGameStatusEvent(@Path("game_id") String gameId,
        @Body SPGameEventRequest eventRequest);
}
