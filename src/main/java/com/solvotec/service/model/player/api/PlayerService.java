/*
 * Declares the Retrofit endpoints for looking up other players and acting on them: profiles,
 * follower and following lists, blocking, follow requests, search, suggestions and achievements,
 * plus app-wide permissions and config. Each method returns an RxJava Observable that makes the
 * call on subscription. The per-player list endpoints return PlayersResponse and take a _page
 * query, while pagedFellows fetches a list from a ready-made path. Actions whose result body has
 * no model return the raw Response.
 */
package com.solvotec.service.model.player.api;

import com.solvotec.service.model.player.api.request.FTUERequest;
import com.solvotec.service.model.player.api.request.FollowRequestResponse;
import com.solvotec.service.model.player.api.request.OpponentsRequest;
import com.solvotec.service.model.player.api.request.ReportRequest;
import com.solvotec.service.model.player.api.response.AchievementResponse;
import com.solvotec.service.model.player.api.response.ConfigResponse;
import com.solvotec.service.model.player.api.response.FollowRequestsResponse;
import com.solvotec.service.model.player.api.response.PermissionsResponse;
import com.solvotec.service.model.player.api.response.PlayerResponse;
import com.solvotec.service.model.player.api.response.PlayersResponse;
import com.solvotec.service.model.player.api.response.SuggestedOpponentsResponse;
import com.solvotec.service.model.player.api.response.SuggestedTopicsResponse;
import com.solvotec.service.model.player.api.response.WinStreakResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.EncodedPath;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface PlayerService {
    /**
     * Retrofit URL-encodes each {player_id} value into the path and rejects a null id before any
     * request is sent.
     */
    @GET("/players/{player_id}")
    Observable<PlayerResponse> getPlayer(@Path("player_id") String playerId);

    /**
     * A null page leaves the _page parameter out of the URL entirely.
     */
    @GET("/players/{player_id}/followers")
    Observable<PlayersResponse> followers(@Path("player_id") String playerId, @Query("_page") Integer page);

    @GET("/players/{player_id}/following")
    Observable<PlayersResponse> following(@Path("player_id") String playerId, @Query("_page") Integer page);

    @GET("/players/{player_id}/last-active-following")
    Observable<PlayersResponse> lastActiveFollowing(@Path("player_id") String playerId, @Query("_page") Integer page);

    @GET("/{path}")
    Observable<PlayersResponse> pagedFellows(@EncodedPath("path") String path);

    @GET("/players/{player_id}/mutual_follows")
    Observable<PlayersResponse> mutualFollows(@Path("player_id") String playerId, @Query("_page") Integer page);

    @POST("/players/{player_id}/report")
    Observable<Response> report(@Path("player_id") String playerId, @Body ReportRequest request);

    /**
     * Block and unblock send no body; the target player is named only by the path.
     */
    @POST("/players/{player_id}/block")
    Observable<Response> block(@Path("player_id") String playerId);

    @POST("/players/{player_id}/unblock")
    Observable<Response> unblock(@Path("player_id") String playerId);

    /**
     * Unlike the other lists, this one is scoped to the signed-in player under the /android prefix
     * and takes only a page.
     */
    @GET("/android/me/blocking")
    Observable<PlayersResponse> blocking(@Query("_page") Integer page);

    @POST("/players/{player_id}/follow")
    Observable<Response> follow(@Path("player_id") String playerId);

    @POST("/players/{player_id}/unfollow")
    Observable<Response> unfollow(@Path("player_id") String playerId);

    @GET("/me/follow/requests")
    Observable<FollowRequestsResponse> followRequests();

    /**
     * Answers one follow request: the body is FollowRequestResponse.accept() or reject(),
     * serialized as accepted true or false.
     */
    @PUT("/players/{player_id}/follow/{request_id}")
    Observable<Response> respondToFollowRequest(@Path("player_id") String playerId, @Path("request_id") String requestId, @Body FollowRequestResponse response);

    /**
     * The search text goes in the query parameter named query, encoded by Retrofit.
     */
    @GET("/players")
    Observable<PlayersResponse> search(@Query("query") String searchString);

    @GET("/android/permissions")
    Observable<PermissionsResponse> permissions();

    @GET("/android/config")
    Observable<ConfigResponse> config();

    @GET("/players/{player_id}/wins")
    Observable<WinStreakResponse> winStreak(@Path("player_id") String playerId);

    /**
     * count is sent as _count; a null count omits it.
     */
    @GET("/players/{player_id}/suggested_topics")
    Observable<SuggestedTopicsResponse> suggestedTopics(@Path("player_id") String playerId, @Query("_count") Integer count);

    /**
     * The topic, count and required opponent ids travel in the OpponentsRequest body, not in the
     * query.
     */
    @POST("/topics/suggested_opponents")
    Observable<SuggestedOpponentsResponse> suggestedOpponents(@Body OpponentsRequest body);

    @GET("/achievements/{player_id}")
    Observable<AchievementResponse> achievements(@Path("player_id") String playerId);

    @POST("/me/ftu")
    Observable<Response> updateFtue(@Body FTUERequest body);
}
