/*
 * Declares the Retrofit endpoints for the home screen. getHomeData fetches the whole home payload
 * in one request, and challengePage pages through challenges by cursor. Both return RxJava
 * Observables, and the request runs when one is subscribed.
 */
package com.solvotec.service.model.home.api;

import com.solvotec.service.model.home.api.response.ChallengeResponse;
import com.solvotec.service.model.home.api.response.HomeResponse;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface HomeService {

    /**
     * Each argument becomes a query parameter, and the two boolean flags are sent as true or
     * false.
     */
    @GET("/android/screens/home") Observable<HomeResponse> getHomeData(@Query("countryCode") String countryCode,
                                                  @Query("challengesLimit") int challengesLimit,
                                                  @Query("withQuests") boolean withQuests,
                                                  @Query("withRecommendedTopics") boolean withRecommendedTopics);

    @GET("/android/challenges")
    Observable<ChallengeResponse> challengePage(@Query("cursor") String cursor,
                                                @Query("limit") int limit,
                                                @Query("countryCode") String countryCode);


}
