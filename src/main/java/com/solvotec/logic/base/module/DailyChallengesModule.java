/*
 * Provides one DailyChallengesManager per graph, built from a challenges service, a disk cache
 * factory, the player manager and the server time manager. It includes
 * DailyChallengesServiceModule and is marked incomplete, so the remaining three dependencies must
 * be bound by other modules in the same graph.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesServiceModule;
import com.solvotec.service.model.dailychallenges.api.DailyChallengesService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.store.DiskCacheFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = DailyChallengesServiceModule.class,
        complete = false, // Indicates DailyChallengesModule cannot see all bindings (it doesn't).
        library = true // Not every binding provided here has to be used.
)
public class DailyChallengesModule {

    @Provides @Singleton
    DailyChallengesManager provideDailyChallengesManager(DailyChallengesService dailyChallengesService, DiskCacheFactory diskCacheFactory,
                                                         PlayerManager playerManager, ServerTimeManager serverTimeManager) {
        // The constructor receives the dependencies in the same order as the method parameters;
        // @Singleton means this runs once per graph.
        return new DailyChallengesManager(dailyChallengesService, diskCacheFactory, playerManager, serverTimeManager);
    }
}
