/*
 * Declares how the store layer's two singletons are built: StoreManager from nine collaborators
 * and ProductManager from six, each by passing the method's arguments unchanged to its
 * constructor. StoreManager takes ProductManager as an argument, so the graph needs ProductManager
 * first, and both take the Scheduler qualified with @MainScheduler.
 */
package com.solvotec.logic.base.module;

import android.content.Context;

import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.BuyAnotherNotificationPreferences;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.store.StoreServiceModule;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.annotations.MainScheduler;

import dagger.Provides;

import javax.inject.Singleton;

import rx.Scheduler;

/**
 * complete = false allows arguments bound by modules outside this one, and includes installs
 * StoreServiceModule alongside it.
 */
@dagger.Module(
        complete = false,
        library = true,
        includes = StoreServiceModule.class
)
public class StoreModule {
    @Provides
    @Singleton
    StoreManager provideStoreManager(StoreService storeService, @MainScheduler Scheduler mainScheduler, InAppPurchaser inAppPurchaser, AnalyticsManager analyticsManager, StoreAnalyticsHandler storeAnalyticsHandler, FlavoredAccessHelper accessHelper, Context context, ProductManager productManager, SolvotecConfigManager configManager) {
        return new StoreManager(storeService, mainScheduler, inAppPurchaser, analyticsManager, storeAnalyticsHandler, accessHelper, context, productManager, configManager);
    }

    /**
     * Also a singleton, so StoreManager and every other requester share one ProductManager.
     */
    @Provides
    @Singleton
    ProductManager provideProductManager(StoreAnalyticsHandler productStore, BuyAnotherNotificationPreferences lastPurchaseNotification, StoreService storeService, @MainScheduler Scheduler mainScheduler, SolvotecConfigManager configManager, ServerTimeManager serverTimeManager) {
        return new ProductManager(productStore, lastPurchaseNotification, storeService, mainScheduler, configManager, serverTimeManager);
    }
}
