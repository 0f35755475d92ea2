/*
 * Declares Dagger 1 providers for two wallet singletons, WalletManager and WalletUpdater, and
 * pulls in the wallet service, player and quizzy service modules whose bindings they can draw on.
 * The updater's provider takes the manager as a parameter, so within one graph the updater
 * receives the same singleton manager as every other injectee.
 */
package com.solvotec.logic.base.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.quizzy.api.QuizzyServiceModule;
import com.solvotec.service.model.wallet.api.WalletService;
import com.solvotec.service.model.wallet.api.WalletServiceModule;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rx.Scheduler;

/**
 * complete = false lets these providers depend on keys bound elsewhere, such as Context and
 * SharedPreferences; library = true keeps unused providers from failing validation.
 */
@Module(library = true, complete = false, includes = {WalletServiceModule.class, PlayerModule.class, QuizzyServiceModule.class})
public class WalletModule {

    @Provides
    @Singleton
    WalletManager provideWalletManager(TimeUtilities timeUtilities,
                                       TranslationHandler translationHandler,
                                       Context context,
                                       LifecycleMonitor lifecycleMonitor,
                                       AnalyticsManager analyticsManager,
                                       TrackingNavigationInfo trackingNavigationInfo,
                                       WalletService walletService,
                                       @MainScheduler Scheduler scheduler,
                                       SharedPreferences preferences,
                                       AlarmReceiver alarmReceiver) {
        // The WalletManager constructor takes its arguments in a different order from this
        // method's parameters, so keep them matched to the constructor when editing.
        return new WalletManager(analyticsManager, trackingNavigationInfo, walletService, preferences, alarmReceiver, context);
    }

    @Provides
    @Singleton
    WalletUpdater provideWalletUpdater(WalletService walletService,
                                       @MainScheduler Scheduler scheduler,
                                       WalletManager walletManager,
                                       BuffsManager buffsManager) {
        // The scheduler passed here is the MainScheduler-qualified one, and walletManager is the
        // singleton from provideWalletManager.
        return new WalletUpdater(walletManager, buffsManager, walletService, scheduler);
    }
}
