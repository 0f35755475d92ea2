/*
 * Dagger module that supplies one shared DailyChallengesService, built by a RestAdapter that
 * another module provides, since complete is false.
 */
package com.solvotec.service.model.dailychallenges;

import com.solvotec.service.model.dailychallenges.api.DailyChallengesService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
    library = true,
    complete = false
)
public class DailyChallengesServiceModule {
    @Provides
    @Singleton
	DailyChallengesService provideDailyChallengesService(RestAdapter restAdapter) {
        return restAdapter.create(DailyChallengesService.class);
    }
}
