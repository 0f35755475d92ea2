/*
 * Retrofit declaration that fetches a play-along script, passing the episode as a query parameter;
 * the no-cache header makes HTTP caches revalidate instead of serving a stored copy.
 */
package com.solvotec.service.model.tv.api;

import com.solvotec.service.model.tv.api.response.TvShowResponse;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

import rx.Observable;

public interface PlayAlongService {
    @GET("/services/tv/playalong/script")
    @Headers("Cache-Control: no-cache")
    Observable<TvShowResponse> getPlayAlongScript(@Query("episode_id") long episodeId);
}
