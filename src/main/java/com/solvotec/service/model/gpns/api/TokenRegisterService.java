/*
 * Retrofit declaration of the token registration call, which returns an Observable of the raw HTTP
 * response.
 */
package com.solvotec.service.model.gpns.api;

import com.solvotec.service.model.gpns.api.request.TokenRegisterRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface TokenRegisterService {

    /**
     * The four path values fill the URL segments in order, language and store become query
     * parameters, and the Endpoint header is sent as written.
     */
    @Headers("Endpoint: 2")
    @POST("/pntokenregister/v1/{gameId}/{playerId}/{provider}/{platform}")
    Observable<Response> register(
            @Body TokenRegisterRequest tokenRegisterRequest,
            @Path("gameId") String gameId,
            @Path("playerId") String playerId,
            @Path("provider") String provider,
            @Path("platform") String platform,
            @Query("language") String language,
            @Query("store") String store
    );
}
