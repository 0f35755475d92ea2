/*
 * Wraps SearchService so that callers search without supplying an Accept header. Both methods pass
 * the same versioned media type along with the player id and query, and return the service's
 * Observable unchanged.
 */
package com.solvotec.service.model.search;

import javax.inject.Inject;

import rx.Observable;

public class OmniSearchManager {

    /**
     * Sent as the Accept header on both the general and the topic search.
     */
    private static final String ACCEPT = "application/vnd.solvotec.search.search_small_collection_v1+json";
    private SearchService searchService;

    @Inject
    public OmniSearchManager(SearchService searchService) {
        this.searchService = searchService;
    }

    public Observable<SearchResults> searchForEverything(String forPlayerId, String query) {
        return searchService.omniSearch(ACCEPT, forPlayerId, query);

    }

    public Observable<SearchResults> searchForTopic(String forPlayerId, String query) {
        return searchService.omniSearchForTopic(ACCEPT, forPlayerId, query);
    }

}
