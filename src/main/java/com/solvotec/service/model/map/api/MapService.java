/*
 * Retrofit endpoint that fetches world map points, always in the MERCATOR projection.
 */
package com.solvotec.service.model.map.api;

import com.solvotec.service.model.map.api.response.MapResponse;

import retrofit.http.GET;

import rx.Observable;

public interface MapService {

  @GET("/worldmap/points?projection=MERCATOR")
  Observable<MapResponse> getMap();
}
