/*
 * Retrofit declaration that POSTs a CastingRequest, serialized by the adapter's converter, and
 * emits the raw Response without converting its body.
 */
package com.solvotec.service.model.tv.api;

import com.solvotec.service.model.tv.api.requests.CastingRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface CastingService {
    @POST("/services/tv/casting/create")
    Observable<Response> sendCastingInformation(@Body CastingRequest request);
}
