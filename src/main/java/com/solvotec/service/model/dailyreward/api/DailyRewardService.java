/*
 * Declares one Retrofit GET for the player's daily reward status; its argument is sent as the
 * Solvotec-Client-Time-Zone header.
 */
package com.solvotec.service.model.dailyreward.api;

import com.solvotec.service.model.dailyreward.api.response.DailyRewardResponse;

import retrofit.http.GET;
import retrofit.http.Header;

import rx.Observable;

public interface DailyRewardService {

    @GET("/me/dailyrewards")
    Observable<DailyRewardResponse> getDailyRewardStatus(@Header("Solvotec-Client-Time-Zone") String hourInGMT);
}
