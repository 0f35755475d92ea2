/*
 * Supplies TopicsService and LeaderboardService as singletons, each built by RestAdapter.create
 * from its annotated interface. complete = false because the RestAdapter comes from another
 * module, and library = true lets these bindings go unused without error.
 */
package com.solvotec.service.model.topics;

import com.solvotec.service.model.topics.api.LeaderboardService;
import com.solvotec.service.model.topics.api.TopicsService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(complete = false, library = true)
public class TopicsServiceModule {

  @Provides @Singleton TopicsService provideTopicsService(RestAdapter adapter) {
    return adapter.create(TopicsService.class);
  }

  @Provides @Singleton LeaderboardService provideLeaderboardService(RestAdapter adapter) {
    return adapter.create(LeaderboardService.class);
  }
}
