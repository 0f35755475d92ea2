/*
 * Dagger module that builds a shared HomeService from the RestAdapter and a fresh ChallengePager
 * for each injection, since provideChallengePager lacks @Singleton.
 */
package com.solvotec.service.model.home;

import com.solvotec.service.model.home.api.HomeService;
import com.solvotec.service.model.player.PlayerManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(complete = false, library = true)
public class HomeServiceModule {

    @Provides @Singleton HomeService provideHomeService(RestAdapter restAdapter) {
        return restAdapter.create(HomeService.class);
    }

    /**
     * Each caller gets its own pager, so paging state is not shared between injection points.
     */
    @Provides ChallengePager provideChallengePager(HomeService homeService,
                                                   PlayerManager playerManager) {
        return new ChallengePager(homeService, playerManager);
    }
}
