/*
 * Supplies a singleton TopicsManager built from the topics and leaderboard services and a disk
 * cache factory. It also exposes the TopicsHandlerAnalytics object under the TopicsTracker type.
 */
package com.solvotec.logic.base.module;

import com.solvotec.logic.topics.TopicsHandlerAnalytics;
import com.solvotec.logic.topics.TopicsTracker;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.TopicsServiceModule;
import com.solvotec.service.model.topics.api.LeaderboardService;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.store.DiskCacheFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        complete = false,
        library = true,
        includes = {TopicsServiceModule.class, PlayerModule.class}
)
public class TopicsModule {
    @Provides
    @Singleton
    TopicsManager provideTopicsManager(TopicsService topicsService, LeaderboardService leaderboardService, DiskCacheFactory diskCacheFactory) {
        return new TopicsManager(topicsService, leaderboardService, diskCacheFactory);
    }

    @Provides
    @Singleton
    TopicsTracker provideTopicsAnalyticHandler(TopicsHandlerAnalytics analytics) {
        // TopicsHandlerAnalytics is assignable to TopicsTracker, so returning the argument makes
        // requests for TopicsTracker receive that analytics object.
        return analytics;
    }
}
