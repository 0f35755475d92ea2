/*
 * Retrofit endpoint that opens a mystery box. playerId fills the {player-id} path segment, the
 * OpenRequest is posted as the body, and JSON is requested.
 */
package com.solvotec.service.model.mysterybox;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface MysteryBoxService {

  @Headers("Accept: application/json")
  @POST("/mysterybox/open/{player-id}") Observable<OpenResponse> open(@Path("player-id") String playerId,
                                                 @Body OpenRequest openRequest);
}
