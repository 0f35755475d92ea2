/*
 * Dagger module that builds the ServerTimeService client from a RestAdapter that another module
 * supplies.
 */
package com.solvotec.service.model.ServerTime.api;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module(
        complete = false,
        library = true
)
public class ServerTimeSerivceModule {


    @Provides
    @Singleton
    ServerTimeService provideServerTimeService(RestAdapter adapter) {
        // Retrofit generates the HTTP client from the interface's annotations.
        return adapter.create(ServerTimeService.class);
    }
}
