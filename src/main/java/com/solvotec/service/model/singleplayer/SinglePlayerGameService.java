/*
 * Declares the Retrofit calls for single-player games and their BRT tournament variant. These
 * create a game, fetch the next question pack, and post wrong-answer, continue and pack-completed
 * events, plus a friends lookup by topic and a wildcard reshuffle. The id of a created game goes
 * into the path of every later call on that game. Several calls send Cache-Control: no-cache,
 * which asks intermediate caches not to serve a stored copy. Every method returns an RxJava
 * Observable that sends its request on subscription.
 */
package com.solvotec.service.model.singleplayer;

import com.solvotec.service.model.singleplayer.api.requests.BRTContinueRequest;
import com.solvotec.service.model.singleplayer.api.requests.BRTPackCompletedRequest;
import com.solvotec.service.model.singleplayer.api.requests.BRTWrongAnswerRequest;
import com.solvotec.service.model.singleplayer.api.requests.BlueRibbonTournamentRequest;
import com.solvotec.service.model.singleplayer.api.requests.ContinueRequest;
import com.solvotec.service.model.singleplayer.api.requests.PackCompletedRequest;
import com.solvotec.service.model.singleplayer.api.requests.ShuffleWildcardsRequest;
import com.solvotec.service.model.singleplayer.api.requests.SinglePlayerGameRequest;
import com.solvotec.service.model.singleplayer.api.requests.WrongAnswerRequest;
import com.solvotec.service.model.singleplayer.api.response.BRTContinueResponse;
import com.solvotec.service.model.singleplayer.api.response.BRTWrongAnswerResponse;
import com.solvotec.service.model.singleplayer.api.response.ContinueResponse;
import com.solvotec.service.model.singleplayer.api.response.FriendsTubemapResponse;
import com.solvotec.service.model.singleplayer.api.response.PackCompletedResponse;
import com.solvotec.service.model.singleplayer.api.response.PackResponse;
import com.solvotec.service.model.singleplayer.api.response.SinglePlayerGameResponse;
import com.solvotec.service.model.singleplayer.api.response.WildcardResponse;
import com.solvotec.service.model.singleplayer.api.response.WrongAnswerResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface SinglePlayerGameService {

    @POST("/gamemode/sp/games")
    Observable<SinglePlayerGameResponse> createSinglePlayerGame(@Body
        SinglePlayerGameRequest request);

    /**
     * Returns the same SinglePlayerGameResponse as the plain create call, but adds a locale query
     * parameter and takes a different request body.
     */
    @POST("/gamemode/sp/tournament/games")
    Observable<SinglePlayerGameResponse> createBRTGame(@Query("locale") String locale,
        @Body BlueRibbonTournamentRequest blueRibbonTournamentRequest);

    /**
     * pack is a boxed Integer, and Retrofit leaves a null query value out of the URL, so passing
     * null sends no pack parameter.
     */
    @GET("/gamemode/sp/games/{game_id}/pack") @Headers("Cache-Control: no-cache")
    Observable<PackResponse> getNextPack(@Path("game_id") String gameId, @Query("pack") Integer pack);

    /**
     * The tournament fetch uses the questions path instead of pack and also carries locale, yet it
     * parses into the same PackResponse.
     */
    @GET("/gamemode/sp/tournament/games/{game_id}/questions") @Headers("Cache-Control: no-cache")
    Observable<PackResponse> getBRTNextPack(@Path("game_id") String gameId,
        @Query("locale") String locale, @Query("pack") Integer pack);

    @POST("/gamemode/sp/games/{game_id}/events/wrong_answer")
    @Headers("Cache-Control: no-cache")
    Observable<WrongAnswerResponse> postWrongAnswer(@Path("game_id")
        String id, @Body WrongAnswerRequest request);

    /**
     * Unlike the plain wrong-answer call, this one adds a locale parameter and sends no no-cache
     * header.
     */
    @POST("/gamemode/sp/tournament/games/{game_id}/events/wrong_answer")
    Observable<BRTWrongAnswerResponse> postBRTWrongAnswer(@Path("game_id") String id,
        @Query("locale") String locale, @Body BRTWrongAnswerRequest brtWrongAnswerRequest);

    /**
     * This plain continue call sends no no-cache header, whereas the tournament continue below
     * does.
     */
    @POST("/gamemode/sp/games/{game_id}/events/continue")
    Observable<ContinueResponse> postContinue(@Path("game_id") String id,
                                              @Body ContinueRequest continueRequest);

    @POST("/gamemode/sp/tournament/games/{game_id}/events/continue")
    @Headers("Cache-Control: no-cache")
    Observable<BRTContinueResponse> postBRTContinue(@Path("game_id") String id,
            @Body BRTContinueRequest brtContinueRequest);

    @POST("/gamemode/sp/games/{game_id}/events/pack_completed")
    @Headers("Cache-Control: no-cache")
    Observable<PackCompletedResponse> postPackCompleted(@Path("game_id") String gameId,
              @Body PackCompletedRequest request);

    /**
     * Takes no locale, unlike the tournament pack fetch and wrong-answer calls.
     */
    @POST("/gamemode/sp/tournament/games/{game_id}/events/pack_completed")
    @Headers("Cache-Control: no-cache")
    Observable<BRTWrongAnswerResponse> postBRTPackCompleted(@Path("game_id") String gameId,
            @Body BRTPackCompletedRequest request);

    /**
     * The topic slug goes into the path, and startScore and endScore are sent as query parameters.
     * A null value for either leaves that parameter out.
     */
    @GET("/topics/{topic_slug}/singleplayer_tube_followers")
    Observable<FriendsTubemapResponse> getFriendsInTubemap(@Path("topic_slug") String topic,
            @Query("startScore")
            Integer startScore, @Query("endScore") Integer endScore);


    /**
     * Posts a ShuffleWildcardsRequest to the game's shuffle_wildcards event and returns the
     * resulting WildcardResponse.
     */
    @POST("/gamemode/sp/games/{game_id}/events/shuffle_wildcards")
    Observable<WildcardResponse> getMoreWildcards(@Path("game_id")
        String id, @Body ShuffleWildcardsRequest request);
}
