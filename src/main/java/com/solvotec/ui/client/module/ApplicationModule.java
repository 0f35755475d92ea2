/*
 * Builds the root of the application-wide Dagger 1 graph. It pulls in the feature modules listed
 * in the annotation and keeps the Application passed to its constructor, which it turns into the
 * Context, system services, preferences and configuration that other bindings need. Most of the
 * remaining methods either build one object from injected dependencies or return an injected
 * concrete class so it can be requested through an interface. The three notification-manager
 * methods each build an ordered list of triggers and pass it to their manager together with the
 * IsDebug flag. Singleton bindings are created once per graph; unscoped ones run again on every
 * injection.
 */
package com.solvotec.ui.client.module;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Build;

import com.solvotec.FeatureAccessPolicy;
import com.solvotec.LayoutAbTestHelperImpl;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.ItemListProvider;
import com.solvotec.logic.IntCallback;
import com.solvotec.logic.LabelProvider;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.logic.QuizzyStaticConfigManagerModule;
import com.solvotec.logic.ReadyCheck;
import com.solvotec.logic.SurveyMonkeyController;
import com.solvotec.logic.TabletChecker;
import com.solvotec.logic.TextProvider;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.logic.base.api.DeviceId;
import com.solvotec.logic.base.module.AdModule;
import com.solvotec.logic.base.module.AnalyticsModule;
import com.solvotec.logic.base.module.DataModule;
import com.solvotec.service.model.home.HomeServiceModule;
import com.solvotec.logic.base.module.PlayerModule;
import com.solvotec.logic.base.module.StoreModule;
import com.solvotec.logic.base.module.TopicsModule;
import com.solvotec.logic.base.module.WalletModule;
import com.solvotec.logic.endgame.GameEndedManager;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.notifications.NotificationsFetcherSystemService;
import com.solvotec.logic.notifications.clientnotification.AbTestTrigger;
import com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger;
import com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger;
import com.solvotec.logic.notifications.clientnotification.LocaleEnTrigger;
import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.logic.notifications.clientnotification.SessionTimerTrigger;
import com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupBtnPressedTrigger;
import com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager;
import com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger;
import com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager;
import com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger;
import com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager;
import com.solvotec.logic.post.sharedprefs.TopicNamePrefs;
import com.solvotec.logic.post.sharedprefs.TopicSlugPrefs;
import com.solvotec.logic.quests.QuestManager;
import com.solvotec.logic.solvotec.TournamentPopupListener;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.quizupconfig.SolvotecConfigManagerModule;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.singleplayer.ServiceActivityHandler;
import com.solvotec.logic.singleplayer.base.SinglePlayerApplicationModule;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.logic.tv.TvDeepLinkPreferences;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.pusher.module.PusherModule;
import com.solvotec.reports.IsDebug;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.abtesting.AbServiceModule;
import com.solvotec.service.model.player.FacebookLogoutHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quest.QuestService;
import com.solvotec.service.rest.ClientConfig;
import com.solvotec.store.PlayStorePurchaser;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.GameHandlerAnalytics;
import com.solvotec.tracking.PurchasePopupAnalytics;
import com.solvotec.tracking.StoreAnalytics;
import com.solvotec.ui.ChatUIModule;
import com.solvotec.ui.DrawerAppContainer;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.LayoutAbTestHelper;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.UIModule;
import com.solvotec.ui.ads.AdUiModule;
import com.solvotec.ui.annotations.ComputationScheduler;
import com.solvotec.ui.annotations.ErrorHandlerScene;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.client.activity.MainActivity;
import com.solvotec.ui.client.application.MainApplication;
import com.solvotec.ui.client.facebook.LogoutHelper;
import com.solvotec.ui.core.base.AppContainer;
import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;
import com.solvotec.ui.core.misc.DateUtilities;
import com.solvotec.ui.core.misc.DeviceUUIDBuilder;
import com.solvotec.ui.core.misc.PlaceHolderHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.misc.audio.AudioModule;
import com.solvotec.ui.core.prefs.IntPreference;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.translation.TranslationModule;
import com.solvotec.ui.router.NavigationInfo;
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey;

import dagger.Provides;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * includes merges every listed module's bindings into this graph; injects names the classes whose
 * members this graph may inject directly; library = true lets bindings here go unused without
 * failing Dagger's graph validation.
 */
@dagger.Module(
        includes = {DataModule.class, PusherModule.class,
                TranslationModule.class, UIModule.class, ChatUIModule.class, AnalyticsModule.class,
                TopicsModule.class, HomeServiceModule.class,
                WalletModule.class, PlayerModule.class, AbServiceModule.class, AudioModule.class,
                AdModule.class, StoreModule.class, SinglePlayerApplicationModule.class, AdUiModule.class,
                SolvotecConfigManagerModule.class, QuizzyStaticConfigManagerModule.class,
        },
        injects = {
                MainApplication.class,
                NotificationsFetcherSystemService.class,
                DrawerHandler.class,
                GameEndedManager.class
        },
        library = true
)
public class ApplicationModule {

    // The single Application that every context-dependent binding below returns or queries; final,
    // so it is set once in the constructor.
    private final Application application;

    // Must receive the running Application before the graph is built, since the Context,
    // Application and system-service bindings all hand it out or call into it.
    public ApplicationModule(Application application) {
        this.application = application;
    }

    // Context and Application resolve to the same object, so any class that asks for a Context
    // gets the application-wide context, never an activity.
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    // The IsDebug flag, always false: a release build.
    @Provides @IsDebug
    Boolean provideIsDebug() {
        // Each notification manager below takes this value through its IsDebug boolean parameter,
        // so changing it here changes all three.
        return false;
    }

    @Provides
    @Singleton
    ClientConfig provideBuildInfo() {
        // Mixes fixed literals with device details read from android.os.Build; because the binding
        // is a singleton, those Build values are read once per graph.
        return new ClientConfig("4.1.4", Build.MODEL, Build.VERSION.RELEASE, Build.MANUFACTURER,
                "com.solvotec.core", 1593513768, "b527bd9206", false);
    }

    // Bound under the DeviceId qualifier, built from the device id preference once and cached.
    @Provides @Singleton @DeviceId
    String provideDeviceId(@DeviceId StringPreference deviceUuid) {
        // The StringPreference parameter is requested under the same DeviceId qualifier, but it is
        // a separate binding keyed by a different type, so the two do not collide.
        return new DeviceUUIDBuilder(application, deviceUuid).getDeviceUuidString();
    }

    // Binds a raw Class under the ErrorHandlerScene qualifier, which is all that separates it from
    // any other Class binding; it is unscoped but returns the same class literal each time.
    @ErrorHandlerScene
    @Provides
    Class provideErrorHandlerScene() {
        return MainActivity.class;
    }

    @Provides
    @Singleton
    NavigationInfo provideNavigationInfo() {
        return new NavigationInfo() ;
    }

    @Provides @Singleton
    TimeUtilities provideTimeUtilities(TranslationHandler translationHandler) {
        return new TimeUtilities(translationHandler);
    }

    @Provides
    @Singleton
    DateUtilities provideDateUtilities() {
        return new DateUtilities();
    }

    // The main-thread and computation schedulers share the rx Scheduler type and differ only by
    // qualifier, so a Scheduler requested without a qualifier has no binding in this module.
    @MainScheduler
    @Provides
    Scheduler provideScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @ComputationScheduler
    @Provides
    Scheduler provideComputationScheduler() {
        return Schedulers.computation();
    }

    // Both system services are looked up on the application; the sensor manager is cached as a
    // singleton, while the notification manager is looked up again on each injection.
    @Provides @Singleton
    SensorManager provideSensorManager() {
        return (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
    }

    // This is Android's NotificationManager, unrelated to the app's own notifications
    // NotificationManager. That is why the trigger-based providers below spell out that type's
    // full name.
    @Provides
    NotificationManager provideAndroidNotificationManager() {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides @Singleton
    AlarmReceiver provideAlarmReceiver () {
        return new AlarmReceiver();
    }

    @Provides @Singleton
    PlaceHolderHelper providePlaceHolderHelper () {
        // Requests for the PlaceHolderHelper interface get a PlaceHolderHandler built on the
        // application.
        return new PlaceHolderHandler(application);
    }

    @Provides @Singleton
    FacebookLogoutHelper provideFacebookLogoutHelper() {
        // Requests for FacebookLogoutHelper are served by LogoutHelper, built from the application
        // context.
        return new LogoutHelper(application.getApplicationContext());
    }

    // The RateMeDismissedTrigger and GooglePlayTrigger parameters also appear in the
    // topic-creation provider; here they and the app-opened trigger go into the list together with
    // a session timer and an A/B trigger created inline.
    @Provides
    @Singleton
    RateMeManager provideRateMeManager(AbManager abManager, com.solvotec.service.model.notifications.NotificationManager notificationManager, AnalyticsManager analyticsManager, TrackingNavigationInfo trackingNavigationInfo,
                                       TranslationHandler translationHandler, AppOpenedTrigger appOpenedTrigger, RateMeDismissedTrigger rateMeDismissedTrigger, GooglePlayTrigger googlePlayTrigger,
                                       SharedPreferences sharedPreferences, @MainScheduler Scheduler scheduler, @IsDebug boolean isDebug) {
        // Order is kept: app opened, session timer with argument 7, rate-me dismissed, A/B test,
        // Google Play. Arrays.asList yields a fixed-size list, so the manager cannot add or remove
        // triggers. The inline SessionTimerTrigger and AbTestTrigger belong to this manager alone.
        // The one-element list limits the A/B trigger to variant B of RATE_ME_NOTIFICATION.
        List<NotificationTrigger> notificationTriggers = Arrays.asList(
                appOpenedTrigger,
                new SessionTimerTrigger(sharedPreferences, scheduler, 7),
                rateMeDismissedTrigger,
                new AbTestTrigger(abManager, scheduler, AbExperiment.RATE_ME_NOTIFICATION, Collections.singletonList(AbVariant.B)),
                googlePlayTrigger
        );
        return new RateMeManager(notificationManager, analyticsManager, trackingNavigationInfo, translationHandler, notificationTriggers, isDebug);
    }

    @Provides
    @Singleton
    TopicCreationNotificationManager provideTopicCreationNotificationManager(AbManager abManager, com.solvotec.service.model.notifications.NotificationManager notificationManager, AnalyticsManager analyticsManager, TrackingNavigationInfo trackingNavigationInfo,
                                       TranslationHandler translationHandler, AppOpenedTrigger appOpenedTrigger, RateMeDismissedTrigger rateMeDismissedTrigger, GooglePlayTrigger googlePlayTrigger,
                                       TopicCreationGotItTrigger topicCreationGotItTrigger, SharedPreferences sharedPreferences, @MainScheduler Scheduler scheduler,
                                       @IsDebug boolean isDebug) {
        // Same pattern as the rate-me manager with three triggers: a session timer with argument
        // 1, an A/B trigger limited to variant B of NOTIFICATION_TOPIC_CREATION, and the got-it
        // trigger.
        List<NotificationTrigger> notificationTriggers = Arrays.asList(
                new SessionTimerTrigger(sharedPreferences, scheduler, 1),
                new AbTestTrigger(abManager, scheduler, AbExperiment.NOTIFICATION_TOPIC_CREATION, Collections.singletonList(AbVariant.B)),
                topicCreationGotItTrigger

        );
        return new TopicCreationNotificationManager(notificationManager, analyticsManager, trackingNavigationInfo, translationHandler, notificationTriggers, isDebug);
    }

    @Provides
    @Singleton
    BetaGroupNotificationManager provideBetaGroupNotificationManager(AbManager abManager, com.solvotec.service.model.notifications.NotificationManager notificationManager, AnalyticsManager analyticsManager, TrackingNavigationInfo trackingNavigationInfo,
                                                                     TranslationHandler translationHandler, AppOpenedTrigger appOpenedTrigger, LocaleEnTrigger localeEnTrigger, BetaGroupBtnPressedTrigger betaGroupBtnPressedTrigger, SharedPreferences sharedPreferences,
                                                                     @MainScheduler Scheduler scheduler, @IsDebug boolean isDebug) {
        // Five triggers in this order: a session timer with argument 60, an A/B trigger limited to
        // variant B of NOTIFICATION_BETA_GROUP, then the injected button-pressed, app-opened and
        // locale triggers.
        List<NotificationTrigger> notificationTriggers = Arrays.asList(
                new SessionTimerTrigger(sharedPreferences, scheduler, 60),
                new AbTestTrigger(abManager, scheduler, AbExperiment.NOTIFICATION_BETA_GROUP, Collections.singletonList(AbVariant.B)),
                betaGroupBtnPressedTrigger,
                appOpenedTrigger,
                localeEnTrigger
        );
        return new BetaGroupNotificationManager(notificationManager, analyticsManager, trackingNavigationInfo, translationHandler, notificationTriggers, isDebug);
    }

    // The topic slug and topic name preferences share the StringPreference type, so only the
    // TopicSlugPrefs and TopicNamePrefs qualifiers keep them apart. Changing either key string
    // leaves values already saved under the old key unread.
    @Provides @Singleton @TopicSlugPrefs
    StringPreference provideTopicSlugPreference(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "topic_slug");
    }

    @Provides @Singleton @TopicNamePrefs
    StringPreference provideTopicNamePreference(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "topic_name");
    }

    // This is the only IntPreference provided here without a qualifier, so any unqualified
    // IntPreference request gets the "unified_level" entry.
    @Provides @Singleton
    IntPreference provideUnifiedLevelPlayerPrefs(SharedPreferences sharedPreferences) { return new IntPreference(sharedPreferences, "unified_level", 0); }

    // ReadyCheck is satisfied by TabletChecker, built on the Context binding above, which is the
    // application.
    @Provides @Singleton
    ReadyCheck provideStateHelper(Context context) {
        return new TabletChecker(context);
    }

    @Provides
    @Singleton
    FeatureAccessHelper provideFeatureAccessHelper(AbManager manager, TvDeepLinkPreferences preferences) {
        return new FeatureAccessPolicy(manager, "foo", preferences);
    }

    @Provides @Singleton
    QuestManager provideQuestManager(QuestService questService, WalletUpdater walletUpdater, PlayerManager playerManager) {
        return new QuestManager(questService, walletUpdater, playerManager);
    }

    // Takes the FeatureAccessHelper and Toaster bound in this module, so it receives the
    // FeatureAccessPolicy and SolvoTecToaster instances; SurveyMonkeyController below depends on
    // this manager in turn.
    @Provides
    @Singleton
    PEngineManager provideGCSManager(Application app,
                                     FeatureAccessHelper fhp,
                                     @MainScheduler Scheduler mainScheduler,
                                     Toaster toaster,
                                     TranslationHandler translationHandler,
                                     SolvotecConfigManager solvotecConfigManager) {
        return new PEngineManager(app, fhp, mainScheduler, toaster, translationHandler, solvotecConfigManager);
    }

    @Provides @Singleton
    SurveyMonkey provideSurveyMonkey() {
        return new SurveyMonkey();
    }

    // Receives the singleton SurveyMonkey from the provider above, so the SDK object is shared by
    // everything that injects either one.
    @Provides
    @Singleton
    SurveyMonkeyController provideSurveyMonkeyManager(SurveyMonkey surveyMonkey, PEngineManager pEngineManager, ServerTimeManager serverTimeManager) {
        return new SurveyMonkeyController(surveyMonkey, pEngineManager, serverTimeManager);
    }

    // From here on, each method only returns its injected concrete instance under an interface
    // type. Each concrete class must therefore be bindable from an included module or an
    // injectable constructor, since nothing here builds it.
    @Provides
    @Singleton
    AppContainer provideAppContainer(DrawerAppContainer drawerAppContainer) {
        return drawerAppContainer;
    }

    @Provides
    @Singleton
    ValueResolver providePlayerPictureChooser(PictureChooser pictureChooser) {
        return pictureChooser;
    }

    @Provides
    @Singleton
    StoreAnalyticsHandler provideStoreAnalyticsHandler(StoreAnalytics storeAnalytics) {
        return storeAnalytics;
    }

    @Provides
    @Singleton
    ItemListProvider provideProductManager(ProductManager productManager) {
        return productManager;
    }

    // LabelProvider and TextProvider both take a TrackingNavigationInfo. Each Singleton alias
    // caches the first instance it receives, so they share one object only if
    // TrackingNavigationInfo is itself singleton-scoped.
    @Provides
    @Singleton
    LabelProvider provideShareLogicAnalytics(TrackingNavigationInfo trackingNavigationInfo) {
        return trackingNavigationInfo;
    }

    @Provides
    @Singleton
    TextProvider provideTrackingInfo(TrackingNavigationInfo trackingNavigationInfo) {
        return trackingNavigationInfo;
    }

    // PlayStorePurchaser also backs ServiceActivityHandler below; the same rule on sharing one
    // instance between the two aliases applies.
    @Provides
    @Singleton
    InAppPurchaser provideInAppPurchaser(PlayStorePurchaser playStorePurchaser) {
        return playStorePurchaser;
    }

    @Provides
    @Singleton
    Toaster provideToaster(SolvoTecToaster solvoTecToaster) {
        return solvoTecToaster;
    }

    // This method and the next share a name as Java overloads with different parameter types;
    // Dagger keys them by return type, PurchasePopupListener and IntCallback, so they do not
    // clash.
    @Provides
    @Singleton
    PurchasePopupListener provideSinglePlayerPayment(WalletManager walletManager) {
        return walletManager;
    }

    @Provides
    @Singleton
    IntCallback provideSinglePlayerPayment(WalletUpdater walletUpdater) {
        return walletUpdater;
    }

    @Provides
    @Singleton
    LayoutAbTestHelper provideLayoutAbTestHelper(LayoutAbTestHelperImpl layoutAbTestHelpe) {
        return layoutAbTestHelpe;
    }

    @Provides
    @Singleton
    GameSceneView provideGameAnalyticHandler(GameHandlerAnalytics gameHandlerAnalytics) {
        return gameHandlerAnalytics;
    }

    @Provides
    @Singleton
    TournamentPopupListener providePurchasePopupAnalyticsHandler(PurchasePopupAnalytics purchasePopupAnalytics) {
        return purchasePopupAnalytics;
    }

    @Provides
    @Singleton
    ServiceActivityHandler provideSinglePlayerInAppPurchaser(PlayStorePurchaser playStorePurchaser) {
        return playStorePurchaser;
    }
}
