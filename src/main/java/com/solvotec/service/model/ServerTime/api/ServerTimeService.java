/*
 * Retrofit interface for a single GET request whose body is parsed into ServerTimeResponse and
 * emitted through an Observable.
 */
package com.solvotec.service.model.ServerTime.api;

import com.solvotec.service.model.ServerTime.api.response.ServerTimeResponse;

import retrofit.http.GET;

import rx.Observable;

public interface ServerTimeService {
    @GET("/android/servertime")
    Observable<ServerTimeResponse> getServerTime();
}
