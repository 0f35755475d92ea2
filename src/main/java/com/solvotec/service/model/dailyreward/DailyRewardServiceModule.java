/*
 * Dagger module that turns the shared RestAdapter, bound elsewhere, into a single
 * DailyRewardService proxy for the object graph.
 */
package com.solvotec.service.model.dailyreward;

import com.solvotec.service.model.dailyreward.api.DailyRewardService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(library = true, complete = false)
public class DailyRewardServiceModule {
    @Provides @Singleton
    DailyRewardService provideDailyRewardService(RestAdapter adapter) {
        return adapter.create(DailyRewardService.class);
    }
}
