/*
 * Builds the analytics objects: a provider array holding one GluAnalyticsProvider, one
 * AnalyticsManager built around that array, and several bindings that return an object already in
 * the graph under a second type. The manager depends on the array, and both Tracker and
 * IAnalyticsManager depend on the manager. Both builders read the same validate_analytics
 * resource, so the provider and the manager always share one validation setting.
 */
package com.solvotec.logic.base.module;

import android.app.Application;

import com.solvotec.Tracker;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.Marker;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.notifications.NotificationHandlerAnalytics;
import com.solvotec.logic.settings.analytics.SettingsAnalyticsTracker;
import com.solvotec.logic.settings.analytics.SettingsHandlerAnalytics;
import com.solvotec.logic.wallet.OutOfCurrencyPopUpAnalytics;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.AnalyticsProvider;
import com.solvotec.tracking.GluAnalyticsProvider;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = PlayerModule.class,
        complete = false, // Indicates the AnalyticsModule cannot see all bindings (it doesn't).
        library = true // Not every binding provided here has to be used.
)
public class AnalyticsModule {

    @Singleton
    @Provides
    AnalyticsManager provideAnalyticsManager(Application application, AnalyticsProvider[] providerArray,
                                             FeatureAccessHelper featureAccessHelper) {

        // Read from resources on each call; because the method is @Singleton it runs once per
        // graph.
        boolean validateAnalytics = application.getApplicationContext().getResources().getBoolean(R.bool.validate_analytics);
        return new AnalyticsManager(providerArray, application, featureAccessHelper, validateAnalytics);
    }

    @Singleton
    @Provides
    AnalyticsProvider[] provideAnalyticsProviders(Application application) {

        // The app name passed to the provider comes from a string resource, not from code.
        String appName = application.getString(R.string.glu_analytics_app_name);
        boolean validateAnalytics = application.getApplicationContext().getResources().getBoolean(R.bool.validate_analytics);
        GluAnalyticsProvider gluAnalyticsProvider
                = new GluAnalyticsProvider(application, appName, validateAnalytics);
        // The array holds a single element, so the manager receives exactly one provider.
        return new AnalyticsProvider[]{gluAnalyticsProvider};
    }

    //------------------------------------------------------------------------------------------
    // Analytics handlers
    //------------------------------------------------------------------------------------------

    @Singleton
    @Provides
    Marker provideOutOfCurrencyAnalytics(OutOfCurrencyPopUpAnalytics outOfCurrencyPopUpAnalytics){
        // Returns the given object without wrapping; @Singleton keeps one Marker for the whole
        // graph.
        return outOfCurrencyPopUpAnalytics;
    }

    @Singleton
    @Provides
    NotificationAnalyticsHandler provideNotificationHandlerAnalytics(NotificationHandlerAnalytics handlerAnalytics){
        return handlerAnalytics;
    }

    @Singleton
    @Provides
    SettingsAnalyticsTracker provideSettingsHandlerAnalytics(SettingsHandlerAnalytics handlerAnalytics){
        // The settings handler is returned as-is under its tracker type.
        return handlerAnalytics;
    }


    @Provides
    @Singleton
    IAnalyticsManager provideIAnalyticsManager(AnalyticsManager analyticsManager) {
        // Returns the singleton manager, so IAnalyticsManager and Tracker callers both work on the
        // same AnalyticsManager state.
        return analyticsManager;
    }

    @Provides
    @Singleton
    Tracker provideTracker(AnalyticsManager analyticsManager) {
        // Same instance as provideIAnalyticsManager returns.
        return analyticsManager;
    }
}
