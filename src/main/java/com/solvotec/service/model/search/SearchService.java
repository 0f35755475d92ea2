/*
 * Declares the Retrofit search calls. Both omni searches take an Accept header plus for_player and
 * query parameters, while the player lookup takes only a query.
 */
package com.solvotec.service.model.search;

import com.solvotec.service.model.player.api.response.PlayersResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;

public interface SearchService {

    @GET("/search")
    Observable<SearchResults> omniSearch(@Header("Accept") String accept,
                                         @Query("for_player") String userId,
                                         @Query("query") String query);

    /**
     * The fixed type=topic stays in the URL, and Retrofit appends the for_player and query values
     * after it.
     */
    @GET("/search?type=topic")
    Observable<SearchResults> omniSearchForTopic(@Header("Accept") String accept,
                                                 @Query("for_player") String userId,
                                                 @Query("query") String query);

    @GET("/players")
    Observable<PlayersResponse> searchForPlayer(@Query("query") String query);
}
