/*
 * Dagger 1 module that provides one singleton cache of MatchupResponse objects. It creates the
 * cache through the injected CacheStoreFactory, using a store name and an
 * OnboardingGameCacheDescription built with the injected GameService.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.game.OnboardingGameCacheDescription;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import app.events.CacheStoreFactory;
import app.events.IronBankCache;

@Module(
        injects = {},
        library = true,
        complete = false)
public class StorageModule {

    public StorageModule() {
    }

    // @Singleton makes the graph call this once, so every injection point shares the same store.
    @Singleton
    @Provides
    IronBankCache<MatchupResponse> provideOnboardingGameCache(CacheStoreFactory ironbank, GameService
            gameService) {
        // The store name string, MatchupResponse.class and the description object are passed to
        // createStore unchanged; the description object is what carries the GameService into the
        // store.
        return ironbank.createStore("onboardng_game_store",
                MatchupResponse.class, new OnboardingGameCacheDescription(gameService));
    }
}
