/*
 * Dagger 1 module that supplies the app's ad objects as singletons. It builds one
 * AdvertisementManager from nine services, plus two helpers declared as RewardedAdManager and
 * InterstitialPresentationHandler, each built on that same AdvertisementManager.
 * RewardedAdController and InterstitialAdLoader are the concrete classes behind those declared
 * types. complete = false lets the nine services come from other modules, and includes pulls in
 * AdServiceModule.
 */
package com.solvotec.logic.base.module;

import android.content.Context;

import com.solvotec.Tracker;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.ReadyCheck;
import com.solvotec.logic.TextProvider;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.api.AdService;
import com.solvotec.logic.ads.api.AdServiceModule;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import app.events.InterstitialAdLoader;
import app.events.InterstitialPresentationHandler;
import app.events.RewardedAdController;
import app.events.RewardedAdManager;

@Module(
        complete = false,
        library = true,
        includes = {
                AdServiceModule.class,
        }
)
public class AdModule {

    public AdModule() {
    }

    @Provides
    @Singleton
    AdvertisementManager provideAdManager(AdService adService,
                                          PlayerManager playerManager,
                                          TopicsManager topicsManager,
                                          Tracker tracker,
                                          AbManager abManager,
                                          ReadyCheck readyCheck,
                                          Context context,
                                          PEngineManager pEngineManager,
                                          FirebaseManager firebaseManager) {
        return new AdvertisementManager(adService, playerManager, topicsManager, tracker, abManager,
                readyCheck, context, pEngineManager, firebaseManager);
    }

    // Takes the AdvertisementManager from the graph instead of calling provideAdManager, so it
    // shares the singleton instance.
    @Provides
    @Singleton
    RewardedAdManager provideRewardedAdHelper(PlayerManager playerManager,
                                       AdvertisementManager advertisementManager,
                                       Tracker tracker,
                                       TextProvider textProvider) {
        return new RewardedAdController(playerManager, advertisementManager, tracker, textProvider);
    }

    // Uses the same shared AdvertisementManager as the rewarded helper, wrapped in an
    // InterstitialAdLoader.
    @Provides
    @Singleton
    InterstitialPresentationHandler provideInterstitialAdHelper(AdvertisementManager advertisementManager) {
        return new InterstitialAdLoader(advertisementManager);
    }

}
