/*
 * Retrofit interface that fetches A/B test groups for either a player or a device. The argument
 * fills the path placeholder, and each call returns an Observable of the parsed response.
 */
package com.solvotec.service.model.abtesting.api;

import com.solvotec.service.model.abtesting.api.response.AbExperimentResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface AbService {
    @GET("/abtesting/players/{player_id}")
    Observable<AbExperimentResponse> getAbGroupsByPlayer(@Path("player_id") String playerId);

    @GET("/abtesting/devices/{device_id}")
    Observable<AbExperimentResponse> getAbGroupsByDevice(@Path("device_id") String deviceId);
}
