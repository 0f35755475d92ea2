/*
 * Dagger module exposing one shared SearchService proxy, created from the RestAdapter that another
 * module must bind.
 */
package com.solvotec.service.model.feed;

import com.solvotec.service.model.search.SearchService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(library = true, complete = false)
public class SearchServiceModule {

    @Provides @Singleton
    SearchService provideSearchService(RestAdapter adapter) {
        return adapter.create(SearchService.class);
    }

}
