/*
 * Supplies the store API client: the RestAdapter builds an implementation of the service
 * interface, and the graph keeps that one instance and shares it.
 */
package com.solvotec.service.model.store;

import com.solvotec.service.model.store.api.StoreService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
        library = true,
        complete = false
)
public class StoreServiceModule {

    @Provides
    @Singleton
    StoreService provideStoreService(RestAdapter adapter) {
        return adapter.create(StoreService.class);
    }
}
