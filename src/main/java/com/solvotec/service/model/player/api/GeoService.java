package com.solvotec.service.model.player.api;

import com.solvotec.service.model.player.api.response.GeoResponse;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

import rx.Observable;

public interface GeoService {
    /**
     * Endpoint paths are appended to one of these, e.g. production base plus
     * "/v2/publishdetailed". The system property solvotec.geo.url sets both.
     */
    String BASE_URL_SANDBOX = System.getProperty("solvotec.geo.url", "https://sandbox.geo.service.example/geoservice");
    String BASE_URL_PRODUCTION = System.getProperty("solvotec.geo.url", "https://prod.geo.service.example/geoservice");

    /**
     * The header is fixed even though this GET sends no body.
     */
    @Headers("Content-Type: application/json")
    @GET("/v2/publishdetailed")
    Observable<GeoResponse> getGeoLocation(@Query("s") String sessionId, @Query("gameName") String gameName);
}
