/*
 * Declares the Retrofit endpoints for daily challenges. One GET fetches a player's challenge list
 * as a DailyChallengesResponse. One POST claims a challenge's reward for a player and returns the
 * raw JSON body as a JsonObject.
 */
package com.solvotec.service.model.dailychallenges.api;

import com.google.gson.JsonObject;
import com.solvotec.service.model.dailychallenges.api.response.DailyChallengesResponse;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface DailyChallengesService {

    @GET("/challenges/{playerId}")
    @Headers("Accept: application/json")
    Observable<DailyChallengesResponse> getChallenges(@Path("playerId") String playerId);

    @POST("/challenges/{challengeId}/claim/{playerId}")
    @Headers("Accept: application/json")
    Observable<JsonObject> postChallengeRewardClaim(@Path("challengeId") String challengeId, @Path("playerId") String playerId);
}
