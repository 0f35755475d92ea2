/*
 * Supplies the singleton AdService, built by Retrofit from an injected RestAdapter that another
 * module must provide.
 */
package com.solvotec.logic.ads.api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
        complete = false,
        library = true
)
public class AdServiceModule {
    @Provides
    @Singleton
    AdService provideAdService(RestAdapter restAdapter) {
        return restAdapter.create(AdService.class);
    }
}
