/*
 * Binds the app's interfaces to their Google-service implementations. Each provider returns its
 * argument unchanged, so Dagger builds the concrete class and exposes it under the interface type.
 * With complete set to false, those concrete classes' own dependencies may come from other
 * modules, and overrides lets these bindings replace the same keys defined elsewhere. The access
 * helper and the notification helper are singletons. The receiver and the ad factory are unscoped,
 * so their lifetime follows whatever binding supplies the concrete class.
 */
package com.solvotec.google;

import com.solvotec.google.ads.DfpInterstitialAdFactory;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.google.fcm.SolvoTecFCMService;
import com.solvotec.google.gcm.GCMNotificationHelper;
import com.solvotec.google.login.PlusLoginHelper;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.notifications.NotificationHelper;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.NotificationReceiver;
import com.solvotec.ui.ads.InterstitialAdFactory;
import com.solvotec.ui.client.application.MainApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dependencies specific to the Google services
 */
@Module(
        library = true,
        complete = false,
        overrides = true,
        injects = {
                SolvoTecFCMService.class,
                MainApplication.class,
                FirebaseManager.class,
                AlarmReceiver.class,
        }
)
public class GoogleModule {
    @Provides
    @Singleton
    FlavoredAccessHelper providesFlavoredAccessHelper(PlusLoginHelper loginHelper) {
        return loginHelper;
    }

    @Provides
    @Singleton
    NotificationHelper provideNotificationHelper(GCMNotificationHelper helper) {
        return helper;
    }

    // Unscoped, so each request asks the NotificationManager binding anew.
    @Provides
    NotificationReceiver notificationReceiver(NotificationManager manager) {
        return manager;
    }

    // Injection points must ask for InterstitialAdFactory with the "dfp" name to receive this
    // binding.
    @Provides
    @Named("dfp")
    InterstitialAdFactory provideDfpAdInterstitialAdapter(DfpInterstitialAdFactory dfpAdInterstitialAdapter) {
        return dfpAdInterstitialAdapter;
    }

}
