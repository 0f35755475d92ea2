package com.solvotec.logic.ads.api;

import com.solvotec.logic.ads.api.request.AdUnitConfigurationQuery;
import com.solvotec.logic.ads.api.response.AdUnitConfigurationResponse;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

import rx.Observable;

/**
 * Main interface to the ad service. We use it to get the ad unit id and other configuration
 * information.
 */
public interface AdService {
    /**
     * Retrieves the ad(s) configuration for a given context
     *
     * @return the ad unit configuration for the specified context
     */
    @Headers("Accept: application/vnd.solvotec.ads.inventory-v1+json")
    @POST("/ads")
    Observable<AdUnitConfigurationResponse> requestAdConfigurationForContext(@Body AdUnitConfigurationQuery query);
}
