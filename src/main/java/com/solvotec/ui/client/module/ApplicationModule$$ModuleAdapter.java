/*
 * Registers the provider methods of ApplicationModule with a Dagger 1 object graph, keyed by
 * strings. The constructor declares the entry points the graph may inject, the modules pulled in
 * with this one, and how the module is treated. getBindings then adds one ProvidesBinding for each
 * listed key, and every adapter receives the same ApplicationModule instance. Each adapter is used
 * in a fixed order: the linker calls attach so it can look up the bindings it needs by key, then
 * reads them through getDependencies, and only after that calls get. get pulls each dependency's
 * value and passes them to the matching module method.
 */
package com.solvotec.ui.client.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Adapter the object graph uses to read ApplicationModule without reflection over its methods; the
 * graph builds one instance and calls getBindings once with the module object.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Entry points as members-injection keys, each the "members/" prefix plus a class name. If the
   * graph is asked to inject an instance whose class appears in no module's injects list, it
   * rejects the call. Adding a new injected activity or service therefore means adding its key
   * here.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.client.application.MainApplication", "members/com.solvotec.logic.notifications.NotificationsFetcherSystemService", "members/com.solvotec.ui.DrawerHandler", "members/com.solvotec.logic.endgame.GameEndedManager" };
  /**
   * Empty, so this module asks the graph to fill no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Modules linked into the same graph as this one. Keys that adapters below request but that
   * getBindings does not contribute, such as SharedPreferences or TranslationHandler, have to be
   * satisfied by one of these or by another source the linker can use.
   */
  private static final Class<?>[] INCLUDES = { com.solvotec.logic.base.module.DataModule.class, com.solvotec.pusher.module.PusherModule.class, com.solvotec.ui.core.translation.TranslationModule.class, com.solvotec.ui.UIModule.class, com.solvotec.ui.ChatUIModule.class, com.solvotec.logic.base.module.AnalyticsModule.class, com.solvotec.logic.base.module.TopicsModule.class, com.solvotec.service.model.home.HomeServiceModule.class, com.solvotec.logic.base.module.WalletModule.class, com.solvotec.logic.base.module.PlayerModule.class, com.solvotec.service.model.abtesting.AbServiceModule.class, com.solvotec.ui.core.misc.audio.AudioModule.class, com.solvotec.logic.base.module.AdModule.class, com.solvotec.logic.base.module.StoreModule.class, com.solvotec.logic.singleplayer.base.SinglePlayerApplicationModule.class, com.solvotec.ui.ads.AdUiModule.class, com.solvotec.logic.quizupconfig.SolvotecConfigManagerModule.class, com.solvotec.logic.QuizzyStaticConfigManagerModule.class };

  /**
   * Takes no arguments, so the graph can create the adapter by class alone; the module instance
   * arrives later through getBindings.
   */
  public ApplicationModule$$ModuleAdapter() {
    // Arguments in order: module class, entry points, static injections, overrides false (these
    // bindings may not replace bindings of the same key from other modules), includes, complete
    // true (every key requested here must resolve within this module and its includes), and
    // library true.
    super(com.solvotec.ui.client.module.ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, com.solvotec.ui.client.module.ApplicationModule module) {
    // Context and Application are separate keys. A request for Context always reaches
    // provideApplicationContext, never provideApplication, even though the Application is itself a
    // Context.
    map.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    // Not a singleton, so each consumer that asks for this qualified Boolean triggers its own
    // provideIsDebug call.
    map.contributeProvidesBinding("@com.solvotec.reports.IsDebug()/java.lang.Boolean", new ProvideIsDebugProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.core.base.AppContainer", new ProvideAppContainerProvidesAdapter(module));
    // The key names BuildInfo, but the adapter's value type is ClientConfig; consumers must
    // request the BuildInfo key.
    map.contributeProvidesBinding("com.solvotec.service.rest.BuildInfo", new ProvideBuildInfoProvidesAdapter(module));
    // A qualified String. It is built from a StringPreference carrying the same DeviceId
    // qualifier, which is a different key, so this binding does not depend on itself.
    map.contributeProvidesBinding("@com.solvotec.logic.base.api.DeviceId()/java.lang.String", new ProvideDeviceIdProvidesAdapter(module));
    // Binds a raw java.lang.Class under the ErrorHandlerScene qualifier, so consumers must declare
    // a qualified raw Class to receive it.
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.ErrorHandlerScene()/java.lang.Class", new ProvideErrorHandlerSceneProvidesAdapter(module));
    // This key is "com.solvotec.ui.router.NavigationInfo". The notification managers and the
    // tracking adapters request the separate TrackingNavigationInfo key, which this binding does
    // not satisfy.
    map.contributeProvidesBinding("com.solvotec.ui.router.NavigationInfo", new ProvideNavigationInfoProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.core.misc.TimeUtilities", new ProvideTimeUtilitiesProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.core.misc.DateUtilities", new ProvideDateUtilitiesProvidesAdapter(module));
    // The two Scheduler bindings differ only in their qualifiers. Every adapter in this class that
    // needs a scheduler asks for the MainScheduler one.
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", new ProvideSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.ComputationScheduler()/rx.Scheduler", new ProvideComputationSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("android.hardware.SensorManager", new ProvideSensorManagerProvidesAdapter(module));
    // The Android system NotificationManager. The notification managers below request a different
    // NotificationManager key in the service.model package.
    map.contributeProvidesBinding("android.app.NotificationManager", new ProvideAndroidNotificationManagerProvidesAdapter(module));
    // Stored under the ImgixPictureChooser key and built from the separate PictureChooser key, so
    // the two do not resolve to each other.
    map.contributeProvidesBinding("com.solvotec.logic.ImgixPictureChooser", new ProvidePlayerPictureChooserProvidesAdapter(module));
    // The LabelProvider key is filled by provideShareLogicAnalytics, so the name of the module
    // method does not match the key.
    map.contributeProvidesBinding("com.solvotec.logic.LabelProvider", new ProvideShareLogicAnalyticsProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.notifications.AlarmReceiver", new ProvideAlarmReceiverProvidesAdapter(module));
    // The value for GemsPayment and the one for IntCallback both come from overloads of
    // provideSinglePlayerPayment. The argument type decides which overload runs.
    map.contributeProvidesBinding("com.solvotec.logic.GemsPayment", new ProvideSinglePlayerPaymentProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.TrackingInfo", new ProvideTrackingInfoProvidesAdapter(module));
    // Pairs with the GemsPayment entry above. Both adapters name provideSinglePlayerPayment, but
    // they register two different keys.
    map.contributeProvidesBinding("com.solvotec.logic.IntCallback", new ProvideSinglePlayerPaymentProvidesAdapter2(module));
    // The ISinglePlayerGemHelper key is filled by provideProductManager, which takes the
    // ProductManager key as input.
    map.contributeProvidesBinding("com.solvotec.logic.ISinglePlayerGemHelper", new ProvideProductManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.core.imgfilter.PlaceHolderHelper", new ProvidePlaceHolderHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.service.model.player.FacebookLogoutHelper", new ProvideFacebookLogoutHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.Toaster", new ProvideToasterProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.LayoutAbTestHelper", new ProvideLayoutAbTestHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager", new ProvideRateMeManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager", new ProvideTopicCreationNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager", new ProvideBetaGroupNotificationManagerProvidesAdapter(module));
    // Two StringPreference bindings told apart only by their TopicSlugPrefs and TopicNamePrefs
    // qualifiers. Dropping either qualifier would change the key consumers must use.
    map.contributeProvidesBinding("@com.solvotec.logic.post.sharedprefs.TopicSlugPrefs()/com.solvotec.ui.core.prefs.StringPreference", new ProvideTopicSlugPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.post.sharedprefs.TopicNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", new ProvideTopicNamePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.annotations.UnifiedLevelPlayerPrefs()/com.solvotec.ui.core.prefs.IntPreference", new ProvideUnifiedLevelPlayerPrefsProvidesAdapter(module));
    // The StateHelper key yields a ReadyCheck built from the Context key.
    map.contributeProvidesBinding("com.solvotec.logic.StateHelper", new ProvideStateHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.game.GameAnalyticsHandler", new ProvideGameAnalyticHandlerProvidesAdapter(module));
    // This binding and the SinglePlayerInAppPurchaser binding on the next line both wrap whatever
    // the PlayStorePurchaser key yields.
    map.contributeProvidesBinding("com.solvotec.logic.store.InAppPurchaser", new ProvideInAppPurchaserProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.singleplayer.SinglePlayerInAppPurchaser", new ProvideSinglePlayerInAppPurchaserProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.store.StoreAnalyticsHandler", new ProvideStoreAnalyticsHandlerProvidesAdapter(module));
    // The TournamentPopupListener key is filled from PurchasePopupAnalytics through
    // providePurchasePopupAnalyticsHandler.
    map.contributeProvidesBinding("com.solvotec.logic.solvotec.TournamentPopupListener", new ProvidePurchasePopupAnalyticsHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.FeatureAccessHelper", new ProvideFeatureAccessHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.quests.QuestManager", new ProvideQuestManagerProvidesAdapter(module));
    // The GCSManager key is also a dependency of the SurveyMonkeyManager binding below. The linker
    // resolves that link by key, so the order of these calls does not matter.
    map.contributeProvidesBinding("com.solvotec.logic.GCSManager", new ProvideGCSManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey", new ProvideSurveyMonkeyProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.SurveyMonkeyManager", new ProvideSurveyMonkeyManagerProvidesAdapter(module));
  }

  /**
   * Builds the SurveyMonkeyManager key's value, of type SurveyMonkeyController, from three other
   * keys. Because it is a singleton, the linker calls get once per graph and reuses the result.
   */
  public static final class ProvideSurveyMonkeyManagerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.SurveyMonkeyController>
      implements Provider<com.solvotec.logic.SurveyMonkeyController> {
    private final ApplicationModule module;

    /**
     * Null until attach runs, like every Binding field in these adapters. get relies on attach
     * having been called first.
     */
    private Binding<com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey> surveyMonkey;
    /**
     * Typed as Binding of PEngineManager but requested under the GCSManager key, because
     * ProvideGCSManagerProvidesAdapter stores a PEngineManager under that key.
     */
    private Binding<com.solvotec.logic.PEngineManager> gcsManager;
    private Binding<com.solvotec.service.model.ServerTime.api.ServerTimeManager> serverTimeManager;

    public ProvideSurveyMonkeyManagerProvidesAdapter(ApplicationModule module) {
      // The arguments are the key, the singleton flag, and the module class and method names,
      // which the framework uses to describe the binding. setLibrary marks the binding so it is
      // not reported as unused when nothing in the graph consumes it.
      super("com.solvotec.logic.SurveyMonkeyManager", true, "com.solvotec.ui.client.module.ApplicationModule", "provideSurveyMonkeyManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request passes ApplicationModule.class as the requester, so errors name it, and
      // passes this class's loader for resolving key class names. The returned bindings may not be
      // linked yet; the linker finishes them before get is used.
      surveyMonkey = (Binding<com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey>) linker.requestBinding("com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey", ApplicationModule.class, getClass().getClassLoader());
      gcsManager = (Binding<com.solvotec.logic.PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", ApplicationModule.class, getClass().getClassLoader());
      serverTimeManager = (Binding<com.solvotec.service.model.ServerTime.api.ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three go into getBindings because their values become arguments of the provider
      // method. injectMembersBindings stays untouched because this adapter injects no fields.
      getBindings.add(surveyMonkey);
      getBindings.add(gcsManager);
      getBindings.add(serverTimeManager);
    }

    @Override
    public com.solvotec.logic.SurveyMonkeyController get() {
      // Reads each dependency at call time and passes the three values in the parameter order of
      // provideSurveyMonkeyManager.
      return module.provideSurveyMonkeyManager(surveyMonkey.get(), gcsManager.get(), serverTimeManager.get());
    }
  }

  /**
   * Has no dependencies, so it keeps the base class's attach and getDependencies and only calls
   * the module. As a singleton it is built once per graph.
   */
  public static final class ProvideSurveyMonkeyProvidesAdapter extends ProvidesBinding<com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey>
      implements Provider<com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey> {
    private final ApplicationModule module;

    public ProvideSurveyMonkeyProvidesAdapter(ApplicationModule module) {
      super("com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey", true, "com.solvotec.ui.client.module.ApplicationModule", "provideSurveyMonkey");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey get() {
      // The result is shared by every consumer, and ProvideSurveyMonkeyManagerProvidesAdapter
      // receives the same instance through the SurveyMonkey key.
      return module.provideSurveyMonkey();
    }
  }

  /**
   * Stores a PEngineManager under the GCSManager key. It needs six keys, two of which,
   * FeatureAccessHelper and Toaster, are bound in this same class, so building it may first build
   * those.
   */
  public static final class ProvideGCSManagerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.PEngineManager>
      implements Provider<com.solvotec.logic.PEngineManager> {
    private final ApplicationModule module;

    private Binding<android.app.Application> app;
    private Binding<com.solvotec.logic.FeatureAccessHelper> featureAccessHelper;
    /**
     * A Scheduler binding requested with the MainScheduler qualifier; the ComputationScheduler
     * binding is never passed here.
     */
    private Binding<rx.Scheduler> scheduler;
    private Binding<com.solvotec.ui.Toaster> toaster;
    private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandler;
    private Binding<com.solvotec.logic.quizupconfig.SolvotecConfigManager> solvotecConfigManager;

    public ProvideGCSManagerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.GCSManager", true, "com.solvotec.ui.client.module.ApplicationModule", "provideGCSManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Application is requested as its own key, not as Context, so the value comes from
      // provideApplication.
      app = (Binding<android.app.Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
      featureAccessHelper = (Binding<com.solvotec.logic.FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", ApplicationModule.class, getClass().getClassLoader());
      // The qualifier in the key string picks the scheduler. Requesting the bare "rx.Scheduler"
      // key would not match either Scheduler binding contributed in getBindings.
      scheduler = (Binding<rx.Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ApplicationModule.class, getClass().getClassLoader());
      // Asks for the Toaster interface key, which ProvideToasterProvidesAdapter fills by wrapping
      // the SolvoTecToaster binding.
      toaster = (Binding<com.solvotec.ui.Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", ApplicationModule.class, getClass().getClassLoader());
      translationHandler = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ApplicationModule.class, getClass().getClassLoader());
      // SolvotecConfigManager is a key not contributed in getBindings; it must come from the
      // included modules, one of which is SolvotecConfigManagerModule.
      solvotecConfigManager = (Binding<com.solvotec.logic.quizupconfig.SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports all six keys so the graph can check them and detect cycles; leaving one out would
      // hide that edge from those checks.
      getBindings.add(app);
      getBindings.add(featureAccessHelper);
      getBindings.add(scheduler);
      getBindings.add(toaster);
      getBindings.add(translationHandler);
      getBindings.add(solvotecConfigManager);
    }

    @Override
    public com.solvotec.logic.PEngineManager get() {
      // The six arguments all have different types, so passing them in the wrong order would not
      // compile. Because this binding is a singleton, the MainScheduler provider, which is not a
      // singleton, runs once for it here.
      return module.provideGCSManager(app.get(), featureAccessHelper.get(), scheduler.get(), toaster.get(), translationHandler.get(), solvotecConfigManager.get());
    }
  }

  /**
   * Builds the QuestManager from the QuestService, WalletUpdater and PlayerManager keys.
   * WalletUpdater is also what the IntCallback binding consumes.
   */
  public static final class ProvideQuestManagerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.quests.QuestManager>
      implements Provider<com.solvotec.logic.quests.QuestManager> {
    private final ApplicationModule module;

    private Binding<com.solvotec.service.model.quest.QuestService> questService;
    private Binding<com.solvotec.logic.wallet.WalletUpdater> walletUpdater;
    private Binding<com.solvotec.service.model.player.PlayerManager> playerManager;

    public ProvideQuestManagerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.quests.QuestManager", true, "com.solvotec.ui.client.module.ApplicationModule", "provideQuestManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      questService = (Binding<com.solvotec.service.model.quest.QuestService>) linker.requestBinding("com.solvotec.service.model.quest.QuestService", ApplicationModule.class, getClass().getClassLoader());
      walletUpdater = (Binding<com.solvotec.logic.wallet.WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", ApplicationModule.class, getClass().getClassLoader());
      // PlayerManager is requested from the service.model.player package; no binding in
      // getBindings contributes it.
      playerManager = (Binding<com.solvotec.service.model.player.PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(questService);
      getBindings.add(walletUpdater);
      getBindings.add(playerManager);
    }

    @Override
    public com.solvotec.logic.quests.QuestManager get() {
      // Passes the values in the parameter order of provideQuestManager; the linker calls this
      // once per graph because the binding is a singleton.
      return module.provideQuestManager(questService.get(), walletUpdater.get(), playerManager.get());
    }
  }

  /**
   * Builds the FeatureAccessHelper from the AbManager and TvDeepLinkPreferences keys. The GCS
   * manager binding depends on it, so it is built before the GCS manager whenever the GCS manager
   * is built first.
   */
  public static final class ProvideFeatureAccessHelperProvidesAdapter extends ProvidesBinding<com.solvotec.logic.FeatureAccessHelper>
      implements Provider<com.solvotec.logic.FeatureAccessHelper> {
    private final ApplicationModule module;

    /**
     * The same AbManager key is requested by the three client notification managers, so all of
     * them receive whatever that binding yields.
     */
    private Binding<com.solvotec.logic.abtesting.AbManager> abManager;
    private Binding<com.solvotec.logic.tv.TvDeepLinkPreferences> tvDeepLinkPreferences;

    public ProvideFeatureAccessHelperProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.FeatureAccessHelper", true, "com.solvotec.ui.client.module.ApplicationModule", "provideFeatureAccessHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      abManager = (Binding<com.solvotec.logic.abtesting.AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", ApplicationModule.class, getClass().getClassLoader());
      tvDeepLinkPreferences = (Binding<com.solvotec.logic.tv.TvDeepLinkPreferences>) linker.requestBinding("com.solvotec.logic.tv.TvDeepLinkPreferences", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(abManager);
      getBindings.add(tvDeepLinkPreferences);
    }

    @Override
    public com.solvotec.logic.FeatureAccessHelper get() {
      // A singleton, so every consumer, including provideGCSManager, receives the one helper built
      // for the graph.
      return module.provideFeatureAccessHelper(abManager.get(), tvDeepLinkPreferences.get());
    }
  }

  /**
   * Wraps the PurchasePopupAnalytics binding into a TournamentPopupListener, created once
   * per graph.
   */
  public static final class ProvidePurchasePopupAnalyticsHandlerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.solvotec.TournamentPopupListener>
      implements Provider<com.solvotec.logic.solvotec.TournamentPopupListener> {
    /**
     * Shared with the other adapters; it is never reassigned after construction.
     */
    private final ApplicationModule module;

    /**
     * Requested by key during attach, and read only when get runs.
     */
    private Binding<com.solvotec.tracking.PurchasePopupAnalytics> purchasePopupAnalytics;

    public ProvidePurchasePopupAnalyticsHandlerProvidesAdapter(ApplicationModule module) {
      // Registered under the TournamentPopupListener key, so consumers must ask for that type to
      // receive it.
      super("com.solvotec.logic.solvotec.TournamentPopupListener", true, "com.solvotec.ui.client.module.ApplicationModule", "providePurchasePopupAnalyticsHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The PurchasePopupAnalytics key is not contributed in getBindings here; the linker looks
      // for it among the included modules.
      purchasePopupAnalytics = (Binding<com.solvotec.tracking.PurchasePopupAnalytics>) linker.requestBinding("com.solvotec.tracking.PurchasePopupAnalytics", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(purchasePopupAnalytics);
    }

    @Override
    public com.solvotec.logic.solvotec.TournamentPopupListener get() {
      // Runs once per graph, and the single listener is handed to every consumer of the key.
      return module.providePurchasePopupAnalyticsHandler(purchasePopupAnalytics.get());
    }
  }

  /**
   * Builds the StoreAnalyticsHandler from the StoreAnalytics key; it is a singleton with one
   * dependency.
   */
  public static final class ProvideStoreAnalyticsHandlerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.store.StoreAnalyticsHandler>
      implements Provider<com.solvotec.logic.store.StoreAnalyticsHandler> {
    private final ApplicationModule module;

    private Binding<com.solvotec.tracking.StoreAnalytics> storeAnalytics;

    public ProvideStoreAnalyticsHandlerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.store.StoreAnalyticsHandler", true, "com.solvotec.ui.client.module.ApplicationModule", "provideStoreAnalyticsHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the tracking package's StoreAnalytics key, distinct from the
      // StoreAnalyticsHandler key this adapter itself fills.
      storeAnalytics = (Binding<com.solvotec.tracking.StoreAnalytics>) linker.requestBinding("com.solvotec.tracking.StoreAnalytics", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(storeAnalytics);
    }

    @Override
    public com.solvotec.logic.store.StoreAnalyticsHandler get() {
      // Passes the analytics value straight to provideStoreAnalyticsHandler.
      return module.provideStoreAnalyticsHandler(storeAnalytics.get());
    }
  }

  /**
   * Stores a ServiceActivityHandler under the SinglePlayerInAppPurchaser key. Its only input is
   * the PlayStorePurchaser key, the same input ProvideInAppPurchaserProvidesAdapter uses.
   */
  public static final class ProvideSinglePlayerInAppPurchaserProvidesAdapter extends ProvidesBinding<com.solvotec.logic.singleplayer.ServiceActivityHandler>
      implements Provider<com.solvotec.logic.singleplayer.ServiceActivityHandler> {
    private final ApplicationModule module;

    private Binding<com.solvotec.store.PlayStorePurchaser> inAppPurchaser;

    public ProvideSinglePlayerInAppPurchaserProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.singleplayer.SinglePlayerInAppPurchaser", true, "com.solvotec.ui.client.module.ApplicationModule", "provideSinglePlayerInAppPurchaser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The field is named inAppPurchaser but holds the PlayStorePurchaser binding.
      inAppPurchaser = (Binding<com.solvotec.store.PlayStorePurchaser>) linker.requestBinding("com.solvotec.store.PlayStorePurchaser", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(inAppPurchaser);
    }

    @Override
    public com.solvotec.logic.singleplayer.ServiceActivityHandler get() {
      // Called once per graph; whether it shares the purchaser with the InAppPurchaser binding
      // depends on what the PlayStorePurchaser binding returns on each get.
      return module.provideSinglePlayerInAppPurchaser(inAppPurchaser.get());
    }
  }

  /**
   * Builds the InAppPurchaser key's value from the PlayStorePurchaser key.
   */
  public static final class ProvideInAppPurchaserProvidesAdapter extends ProvidesBinding<com.solvotec.logic.store.InAppPurchaser>
      implements Provider<com.solvotec.logic.store.InAppPurchaser> {
    private final ApplicationModule module;

    private Binding<com.solvotec.store.PlayStorePurchaser> inAppPurchaser;

    public ProvideInAppPurchaserProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.store.InAppPurchaser", true, "com.solvotec.ui.client.module.ApplicationModule", "provideInAppPurchaser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      inAppPurchaser = (Binding<com.solvotec.store.PlayStorePurchaser>) linker.requestBinding("com.solvotec.store.PlayStorePurchaser", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(inAppPurchaser);
    }

    @Override
    public com.solvotec.logic.store.InAppPurchaser get() {
      // The single result is reused for every consumer of the InAppPurchaser key because the
      // binding is a singleton.
      return module.provideInAppPurchaser(inAppPurchaser.get());
    }
  }

  /**
   * Stores a GameSceneView under the GameAnalyticsHandler key, built from the GameHandlerAnalytics
   * key.
   */
  public static final class ProvideGameAnalyticHandlerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.game.GameSceneView>
      implements Provider<com.solvotec.logic.game.GameSceneView> {
    private final ApplicationModule module;

    private Binding<com.solvotec.tracking.GameHandlerAnalytics> gameHandlerAnalytics;

    public ProvideGameAnalyticHandlerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.game.GameAnalyticsHandler", true, "com.solvotec.ui.client.module.ApplicationModule", "provideGameAnalyticHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // GameHandlerAnalytics comes from the tracking package and is resolved by the linker outside
      // this class's bindings.
      gameHandlerAnalytics = (Binding<com.solvotec.tracking.GameHandlerAnalytics>) linker.requestBinding("com.solvotec.tracking.GameHandlerAnalytics", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gameHandlerAnalytics);
    }

    @Override
    public com.solvotec.logic.game.GameSceneView get() {
      // A request for GameSceneView by its own type name would not reach this adapter; only the
      // GameAnalyticsHandler key does.
      return module.provideGameAnalyticHandler(gameHandlerAnalytics.get());
    }
  }

  /**
   * Stores a ReadyCheck under the StateHelper key, built from the Context key.
   */
  public static final class ProvideStateHelperProvidesAdapter extends ProvidesBinding<com.solvotec.logic.ReadyCheck>
      implements Provider<com.solvotec.logic.ReadyCheck> {
    private final ApplicationModule module;

    private Binding<android.content.Context> context;

    public ProvideStateHelperProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.StateHelper", true, "com.solvotec.ui.client.module.ApplicationModule", "provideStateHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests "android.content.Context", which ProvideApplicationContextProvidesAdapter fills,
      // so the value passed on is the module's application context.
      context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public com.solvotec.logic.ReadyCheck get() {
      // Runs once per graph because the StateHelper binding is a singleton.
      return module.provideStateHelper(context.get());
    }
  }

  /**
   * An IntPreference qualified by UnifiedLevelPlayerPrefs, built from the SharedPreferences key.
   */
  public static final class ProvideUnifiedLevelPlayerPrefsProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.prefs.IntPreference>
      implements Provider<com.solvotec.ui.core.prefs.IntPreference> {
    private final ApplicationModule module;

    private Binding<android.content.SharedPreferences> preferences;

    public ProvideUnifiedLevelPlayerPrefsProvidesAdapter(ApplicationModule module) {
      super("@com.solvotec.logic.annotations.UnifiedLevelPlayerPrefs()/com.solvotec.ui.core.prefs.IntPreference", true, "com.solvotec.ui.client.module.ApplicationModule", "provideUnifiedLevelPlayerPrefs");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // SharedPreferences is bound outside this class; the three preference adapters and the
      // notification managers all request it by the same key.
      preferences = (Binding<android.content.SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public com.solvotec.ui.core.prefs.IntPreference get() {
      // A consumer must request IntPreference with the UnifiedLevelPlayerPrefs qualifier; an
      // unqualified IntPreference does not match this key.
      return module.provideUnifiedLevelPlayerPrefs(preferences.get());
    }
  }

  /**
   * The TopicNamePrefs-qualified StringPreference, built from SharedPreferences, and separate from
   * the TopicSlugPrefs binding that follows.
   */
  public static final class ProvideTopicNamePreferenceProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.prefs.StringPreference>
      implements Provider<com.solvotec.ui.core.prefs.StringPreference> {
    private final ApplicationModule module;

    private Binding<android.content.SharedPreferences> preferences;

    public ProvideTopicNamePreferenceProvidesAdapter(ApplicationModule module) {
      super("@com.solvotec.logic.post.sharedprefs.TopicNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.ui.client.module.ApplicationModule", "provideTopicNamePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      preferences = (Binding<android.content.SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public com.solvotec.ui.core.prefs.StringPreference get() {
      // Built once per graph, so every consumer of the qualified key shares one StringPreference
      // object.
      return module.provideTopicNamePreference(preferences.get());
    }
  }

  /**
   * The TopicSlugPrefs-qualified StringPreference. Apart from its qualifier and module method, it
   * matches the TopicNamePrefs adapter above.
   */
  public static final class ProvideTopicSlugPreferenceProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.prefs.StringPreference>
      implements Provider<com.solvotec.ui.core.prefs.StringPreference> {
    private final ApplicationModule module;

    private Binding<android.content.SharedPreferences> preferences;

    public ProvideTopicSlugPreferenceProvidesAdapter(ApplicationModule module) {
      super("@com.solvotec.logic.post.sharedprefs.TopicSlugPrefs()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.ui.client.module.ApplicationModule", "provideTopicSlugPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      preferences = (Binding<android.content.SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override
    public com.solvotec.ui.core.prefs.StringPreference get() {
      // Calls provideTopicSlugPreference, not provideTopicNamePreference; the key and the method
      // must change together if either is renamed.
      return module.provideTopicSlugPreference(preferences.get());
    }
  }

  /**
   * Builds the BetaGroupNotificationManager from eleven keys. It shares eight of them with the
   * RateMe and TopicCreation managers and adds LocaleEnTrigger and BetaGroupBtnPressedTrigger.
   */
  public static final class ProvideBetaGroupNotificationManagerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager>
      implements Provider<com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager> {
    private final ApplicationModule module;

    private Binding<com.solvotec.logic.abtesting.AbManager> abManager;
    /**
     * This NotificationManager is the service.model.notifications type, not the Android
     * NotificationManager key bound by provideAndroidNotificationManager.
     */
    private Binding<com.solvotec.service.model.notifications.NotificationManager> notificationManager;
    private Binding<com.solvotec.tracking.AnalyticsManager> analyticsManager;
    /**
     * A TrackingNavigationInfo key, separate from the NavigationInfo key contributed in
     * getBindings.
     */
    private Binding<com.solvotec.logic.router.TrackingNavigationInfo> navigationInfo;
    private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandler;
    private Binding<com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger> appOpenedTrigger;
    private Binding<com.solvotec.logic.notifications.clientnotification.LocaleEnTrigger> localeEnTrigger;
    private Binding<com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupBtnPressedTrigger> betaGroupBtnPressedTrigger;
    private Binding<android.content.SharedPreferences> preferences;
    /**
     * Filled by the MainScheduler-qualified binding, as the key string in attach shows.
     */
    private Binding<rx.Scheduler> scheduler;
    /**
     * Filled by ProvideIsDebugProvidesAdapter. That binding is not a singleton, but this manager
     * is, so provideIsDebug runs once for it per graph.
     */
    private Binding<java.lang.Boolean> isDebug;

    public ProvideBetaGroupNotificationManagerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager", true, "com.solvotec.ui.client.module.ApplicationModule", "provideBetaGroupNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The eleven requests are made in the same order as the fields, getDependencies and the
      // provider call. Adding a dependency means updating all four places and the provider
      // method's parameters together.
      abManager = (Binding<com.solvotec.logic.abtesting.AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", ApplicationModule.class, getClass().getClassLoader());
      notificationManager = (Binding<com.solvotec.service.model.notifications.NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", ApplicationModule.class, getClass().getClassLoader());
      analyticsManager = (Binding<com.solvotec.tracking.AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", ApplicationModule.class, getClass().getClassLoader());
      navigationInfo = (Binding<com.solvotec.logic.router.TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", ApplicationModule.class, getClass().getClassLoader());
      translationHandler = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ApplicationModule.class, getClass().getClassLoader());
      appOpenedTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger", ApplicationModule.class, getClass().getClassLoader());
      localeEnTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.LocaleEnTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.LocaleEnTrigger", ApplicationModule.class, getClass().getClassLoader());
      betaGroupBtnPressedTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupBtnPressedTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupBtnPressedTrigger", ApplicationModule.class, getClass().getClassLoader());
      preferences = (Binding<android.content.SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
      // Requests "@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler". If the qualifier
      // were left out, the request would not match the MainScheduler binding.
      scheduler = (Binding<rx.Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ApplicationModule.class, getClass().getClassLoader());
      isDebug = (Binding<java.lang.Boolean>) linker.requestBinding("@com.solvotec.reports.IsDebug()/java.lang.Boolean", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All eleven values are provider arguments, so each goes into getBindings; getDependencies
      // uses no member bindings.
      getBindings.add(abManager);
      getBindings.add(notificationManager);
      getBindings.add(analyticsManager);
      getBindings.add(navigationInfo);
      getBindings.add(translationHandler);
      getBindings.add(appOpenedTrigger);
      getBindings.add(localeEnTrigger);
      getBindings.add(betaGroupBtnPressedTrigger);
      getBindings.add(preferences);
      getBindings.add(scheduler);
      getBindings.add(isDebug);
    }

    @Override
    public com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager get() {
      // Every argument has a distinct type, so a misordered call fails at compile time, not at run
      // time.
      return module.provideBetaGroupNotificationManager(abManager.get(), notificationManager.get(), analyticsManager.get(), navigationInfo.get(), translationHandler.get(), appOpenedTrigger.get(), localeEnTrigger.get(), betaGroupBtnPressedTrigger.get(), preferences.get(), scheduler.get(), isDebug.get());
    }
  }

  /**
   * Builds the TopicCreationNotificationManager from twelve keys. These are the RateMe manager's
   * eleven plus TopicCreationGotItTrigger.
   */
  public static final class ProvideTopicCreationNotificationManagerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager>
      implements Provider<com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager> {
    private final ApplicationModule module;

    private Binding<com.solvotec.logic.abtesting.AbManager> abManager;
    private Binding<com.solvotec.service.model.notifications.NotificationManager> notificationManager;
    private Binding<com.solvotec.tracking.AnalyticsManager> analyticsManager;
    private Binding<com.solvotec.logic.router.TrackingNavigationInfo> navigationInfo;
    private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandler;
    private Binding<com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger> appOpenedTrigger;
    /**
     * The same RateMeDismissedTrigger key the RateMe manager consumes, so both managers receive
     * what that binding yields.
     */
    private Binding<com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger> rateMeDismissedTrigger;
    private Binding<com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger> googlePlayTrigger;
    /**
     * The only dependency this manager has that the RateMe manager does not.
     */
    private Binding<com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger> topicCreationGotItTrigger;
    private Binding<android.content.SharedPreferences> preferences;
    private Binding<rx.Scheduler> scheduler;
    private Binding<java.lang.Boolean> isDebug;

    public ProvideTopicCreationNotificationManagerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager", true, "com.solvotec.ui.client.module.ApplicationModule", "provideTopicCreationNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each field is assigned exactly once here; the linker may call attach only after all
      // modules have contributed, so keys from included modules are visible.
      abManager = (Binding<com.solvotec.logic.abtesting.AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", ApplicationModule.class, getClass().getClassLoader());
      notificationManager = (Binding<com.solvotec.service.model.notifications.NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", ApplicationModule.class, getClass().getClassLoader());
      analyticsManager = (Binding<com.solvotec.tracking.AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", ApplicationModule.class, getClass().getClassLoader());
      navigationInfo = (Binding<com.solvotec.logic.router.TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", ApplicationModule.class, getClass().getClassLoader());
      translationHandler = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ApplicationModule.class, getClass().getClassLoader());
      appOpenedTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger", ApplicationModule.class, getClass().getClassLoader());
      rateMeDismissedTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger", ApplicationModule.class, getClass().getClassLoader());
      googlePlayTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger", ApplicationModule.class, getClass().getClassLoader());
      topicCreationGotItTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger", ApplicationModule.class, getClass().getClassLoader());
      preferences = (Binding<android.content.SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
      // The MainScheduler key again; its provider is not a singleton, so this manager receives its
      // own provideScheduler result.
      scheduler = (Binding<rx.Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ApplicationModule.class, getClass().getClassLoader());
      isDebug = (Binding<java.lang.Boolean>) linker.requestBinding("@com.solvotec.reports.IsDebug()/java.lang.Boolean", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Twelve entries, one per field; the count must stay equal to the provider's parameter
      // count.
      getBindings.add(abManager);
      getBindings.add(notificationManager);
      getBindings.add(analyticsManager);
      getBindings.add(navigationInfo);
      getBindings.add(translationHandler);
      getBindings.add(appOpenedTrigger);
      getBindings.add(rateMeDismissedTrigger);
      getBindings.add(googlePlayTrigger);
      getBindings.add(topicCreationGotItTrigger);
      getBindings.add(preferences);
      getBindings.add(scheduler);
      getBindings.add(isDebug);
    }

    @Override
    public com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager get() {
      // Called once per graph; the twelve values are fetched at that moment from their bindings.
      return module.provideTopicCreationNotificationManager(abManager.get(), notificationManager.get(), analyticsManager.get(), navigationInfo.get(), translationHandler.get(), appOpenedTrigger.get(), rateMeDismissedTrigger.get(), googlePlayTrigger.get(), topicCreationGotItTrigger.get(), preferences.get(), scheduler.get(), isDebug.get());
    }
  }

  /**
   * Builds the RateMeManager from eleven keys, including RateMeDismissedTrigger and
   * GooglePlayTrigger.
   */
  public static final class ProvideRateMeManagerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager>
      implements Provider<com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager> {
    private final ApplicationModule module;

    /**
     * Shared keys mean the three notification managers all consult the same AbManager binding.
     */
    private Binding<com.solvotec.logic.abtesting.AbManager> abManager;
    private Binding<com.solvotec.service.model.notifications.NotificationManager> notificationManager;
    private Binding<com.solvotec.tracking.AnalyticsManager> analyticsManager;
    private Binding<com.solvotec.logic.router.TrackingNavigationInfo> navigationInfo;
    private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandler;
    private Binding<com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger> appOpenedTrigger;
    private Binding<com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger> rateMeDismissedTrigger;
    /**
     * The GooglePlayTrigger key is also consumed by the TopicCreation manager.
     */
    private Binding<com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger> googlePlayTrigger;
    private Binding<android.content.SharedPreferences> preferences;
    private Binding<rx.Scheduler> scheduler;
    private Binding<java.lang.Boolean> isDebug;

    public ProvideRateMeManagerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager", true, "com.solvotec.ui.client.module.ApplicationModule", "provideRateMeManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      abManager = (Binding<com.solvotec.logic.abtesting.AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", ApplicationModule.class, getClass().getClassLoader());
      notificationManager = (Binding<com.solvotec.service.model.notifications.NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", ApplicationModule.class, getClass().getClassLoader());
      analyticsManager = (Binding<com.solvotec.tracking.AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", ApplicationModule.class, getClass().getClassLoader());
      navigationInfo = (Binding<com.solvotec.logic.router.TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", ApplicationModule.class, getClass().getClassLoader());
      translationHandler = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ApplicationModule.class, getClass().getClassLoader());
      appOpenedTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger", ApplicationModule.class, getClass().getClassLoader());
      rateMeDismissedTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger", ApplicationModule.class, getClass().getClassLoader());
      googlePlayTrigger = (Binding<com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger", ApplicationModule.class, getClass().getClassLoader());
      preferences = (Binding<android.content.SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
      scheduler = (Binding<rx.Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ApplicationModule.class, getClass().getClassLoader());
      // The last request, IsDebug, matches the last parameter of provideRateMeManager.
      isDebug = (Binding<java.lang.Boolean>) linker.requestBinding("@com.solvotec.reports.IsDebug()/java.lang.Boolean", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(abManager);
      getBindings.add(notificationManager);
      getBindings.add(analyticsManager);
      getBindings.add(navigationInfo);
      getBindings.add(translationHandler);
      getBindings.add(appOpenedTrigger);
      getBindings.add(rateMeDismissedTrigger);
      getBindings.add(googlePlayTrigger);
      getBindings.add(preferences);
      getBindings.add(scheduler);
      getBindings.add(isDebug);
    }

    @Override
    public com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager get() {
      // The argument order matches the field order; a singleton, so one RateMeManager per graph.
      return module.provideRateMeManager(abManager.get(), notificationManager.get(), analyticsManager.get(), navigationInfo.get(), translationHandler.get(), appOpenedTrigger.get(), rateMeDismissedTrigger.get(), googlePlayTrigger.get(), preferences.get(), scheduler.get(), isDebug.get());
    }
  }

  /**
   * Exposes the LayoutAbTestHelper key by passing the LayoutAbTestHelperImpl binding to
   * provideLayoutAbTestHelper.
   */
  public static final class ProvideLayoutAbTestHelperProvidesAdapter extends ProvidesBinding<com.solvotec.ui.LayoutAbTestHelper>
      implements Provider<com.solvotec.ui.LayoutAbTestHelper> {
    private final ApplicationModule module;

    private Binding<com.solvotec.LayoutAbTestHelperImpl> helper;

    public ProvideLayoutAbTestHelperProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.ui.LayoutAbTestHelper", true, "com.solvotec.ui.client.module.ApplicationModule", "provideLayoutAbTestHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the concrete LayoutAbTestHelperImpl key, whose binding is not contributed in
      // getBindings.
      helper = (Binding<com.solvotec.LayoutAbTestHelperImpl>) linker.requestBinding("com.solvotec.LayoutAbTestHelperImpl", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(helper);
    }

    @Override
    public com.solvotec.ui.LayoutAbTestHelper get() {
      // Consumers that request the concrete class get the Impl binding's value directly, while
      // those that request the interface key receive this adapter's single result.
      return module.provideLayoutAbTestHelper(helper.get());
    }
  }

  /**
   * Exposes the Toaster interface through the SolvoTecToaster binding. The GCS manager requests the
   * Toaster key, not the concrete type.
   */
  public static final class ProvideToasterProvidesAdapter extends ProvidesBinding<com.solvotec.ui.Toaster>
      implements Provider<com.solvotec.ui.Toaster> {
    /**
     * Holds the module for get; this adapter has a single dependency.
     */
    private final ApplicationModule module;

    /**
     * Bound to the concrete SolvoTecToaster key; the adapter republishes it under the Toaster
     * interface key.
     */
    private Binding<com.solvotec.ui.SolvoTecToaster> toaster;

    public ProvideToasterProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.ui.Toaster", true, "com.solvotec.ui.client.module.ApplicationModule", "provideToaster");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // SolvoTecToaster is not contributed in getBindings, so its binding is found elsewhere in
      // the graph.
      toaster = (Binding<com.solvotec.ui.SolvoTecToaster>) linker.requestBinding("com.solvotec.ui.SolvoTecToaster", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(toaster);
    }

    @Override
    public com.solvotec.ui.Toaster get() {
      // A singleton, so the GCS manager and any other Toaster consumer share one result per graph.
      return module.provideToaster(toaster.get());
    }
  }

  /**
   * A singleton with no dependencies: provideFacebookLogoutHelper is called once per graph with no
   * arguments.
   */
  public static final class ProvideFacebookLogoutHelperProvidesAdapter extends ProvidesBinding<com.solvotec.service.model.player.FacebookLogoutHelper>
      implements Provider<com.solvotec.service.model.player.FacebookLogoutHelper> {
    private final ApplicationModule module;

    public ProvideFacebookLogoutHelperProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.service.model.player.FacebookLogoutHelper", true, "com.solvotec.ui.client.module.ApplicationModule", "provideFacebookLogoutHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.solvotec.service.model.player.FacebookLogoutHelper get() {
      return module.provideFacebookLogoutHelper();
    }
  }

  /**
   * A singleton with no dependencies; all consumers of PlaceHolderHelper receive the same result.
   */
  public static final class ProvidePlaceHolderHelperProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.imgfilter.PlaceHolderHelper>
      implements Provider<com.solvotec.ui.core.imgfilter.PlaceHolderHelper> {
    private final ApplicationModule module;

    public ProvidePlaceHolderHelperProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.ui.core.imgfilter.PlaceHolderHelper", true, "com.solvotec.ui.client.module.ApplicationModule", "providePlaceHolderHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.solvotec.ui.core.imgfilter.PlaceHolderHelper get() {
      return module.providePlaceHolderHelper();
    }
  }

  /**
   * Stores an ItemListProvider under the ISinglePlayerGemHelper key, built from the ProductManager
   * key.
   */
  public static final class ProvideProductManagerProvidesAdapter extends ProvidesBinding<com.solvotec.logic.ItemListProvider>
      implements Provider<com.solvotec.logic.ItemListProvider> {
    private final ApplicationModule module;

    private Binding<com.solvotec.logic.store.ProductManager> productManager;

    public ProvideProductManagerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.ISinglePlayerGemHelper", true, "com.solvotec.ui.client.module.ApplicationModule", "provideProductManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // ProductManager is requested from the store package and is not contributed in getBindings.
      productManager = (Binding<com.solvotec.logic.store.ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(productManager);
    }

    @Override
    public com.solvotec.logic.ItemListProvider get() {
      // The value is typed ItemListProvider, but consumers must request the ISinglePlayerGemHelper
      // key to receive it.
      return module.provideProductManager(productManager.get());
    }
  }

  /**
   * Binds the key IntCallback made by the provideSinglePlayerPayment
   * overload that takes a WalletUpdater. The method name string is used only in messages; the call
   * in get() is chosen by Java overload resolution. Changing the parameter type of either overload
   * can therefore send this call to the other one.
   */
  public static final class ProvideSinglePlayerPaymentProvidesAdapter2 extends ProvidesBinding<com.solvotec.logic.IntCallback>
      implements Provider<com.solvotec.logic.IntCallback> {
    /**
     * The module whose overloaded provideSinglePlayerPayment get calls.
     */
    private final ApplicationModule module;

    /**
     * WalletUpdater is the key that selects the overload through its type; QuestManager also
     * consumes this key.
     */
    private Binding<com.solvotec.logic.wallet.WalletUpdater> walletUpdater;

    public ProvideSinglePlayerPaymentProvidesAdapter2(ApplicationModule module) {
      // The method name string is the same as in ProvideSinglePlayerPaymentProvidesAdapter; only
      // the key, IntCallback, tells the two apart in the graph.
      super("com.solvotec.logic.IntCallback", true, "com.solvotec.ui.client.module.ApplicationModule", "provideSinglePlayerPayment");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      walletUpdater = (Binding<com.solvotec.logic.wallet.WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(walletUpdater);
    }

    @Override
    public com.solvotec.logic.IntCallback get() {
      // Overload resolution picks the WalletUpdater version, so the result is what that overload
      // returns, stored under IntCallback.
      return module.provideSinglePlayerPayment(walletUpdater.get());
    }
  }

  /**
   * Stores a TextProvider under the TrackingInfo key, built from the TrackingNavigationInfo key.
   */
  public static final class ProvideTrackingInfoProvidesAdapter extends ProvidesBinding<com.solvotec.logic.TextProvider>
      implements Provider<com.solvotec.logic.TextProvider> {
    private final ApplicationModule module;

    private Binding<com.solvotec.logic.router.TrackingNavigationInfo> trackingNavigationInfo;

    public ProvideTrackingInfoProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.TrackingInfo", true, "com.solvotec.ui.client.module.ApplicationModule", "provideTrackingInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The same TrackingNavigationInfo key as the notification managers and the LabelProvider
      // adapter.
      trackingNavigationInfo = (Binding<com.solvotec.logic.router.TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trackingNavigationInfo);
    }

    @Override
    public com.solvotec.logic.TextProvider get() {
      // A singleton, so provideTrackingInfo runs once per graph with the current
      // TrackingNavigationInfo value.
      return module.provideTrackingInfo(trackingNavigationInfo.get());
    }
  }

  /**
   * Stores a PurchasePopupListener under the GemsPayment key, built from the WalletManager key.
   */
  public static final class ProvideSinglePlayerPaymentProvidesAdapter extends ProvidesBinding<com.solvotec.logic.PurchasePopupListener>
      implements Provider<com.solvotec.logic.PurchasePopupListener> {
    private final ApplicationModule module;

    private Binding<com.solvotec.logic.wallet.WalletManager> walletManager;

    public ProvideSinglePlayerPaymentProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.GemsPayment", true, "com.solvotec.ui.client.module.ApplicationModule", "provideSinglePlayerPayment");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // WalletManager is a different key from the WalletUpdater key the IntCallback adapter uses;
      // that difference in type is what steers get to a different overload.
      walletManager = (Binding<com.solvotec.logic.wallet.WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(walletManager);
    }

    @Override
    public com.solvotec.logic.PurchasePopupListener get() {
      // Calls the WalletManager overload of provideSinglePlayerPayment. If both overloads took the
      // same type, the two keys would have no way to differ here.
      return module.provideSinglePlayerPayment(walletManager.get());
    }
  }

  /**
   * A singleton with no dependencies; one AlarmReceiver per graph.
   */
  public static final class ProvideAlarmReceiverProvidesAdapter extends ProvidesBinding<com.solvotec.logic.notifications.AlarmReceiver>
      implements Provider<com.solvotec.logic.notifications.AlarmReceiver> {
    private final ApplicationModule module;

    public ProvideAlarmReceiverProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.notifications.AlarmReceiver", true, "com.solvotec.ui.client.module.ApplicationModule", "provideAlarmReceiver");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.solvotec.logic.notifications.AlarmReceiver get() {
      // Every consumer of the AlarmReceiver key receives this one object.
      return module.provideAlarmReceiver();
    }
  }

  /**
   * Binds the key LabelProvider. It depends on the same
   * TrackingNavigationInfo key as ProvideTrackingInfoProvidesAdapter.
   */
  public static final class ProvideShareLogicAnalyticsProvidesAdapter extends ProvidesBinding<com.solvotec.logic.LabelProvider>
      implements Provider<com.solvotec.logic.LabelProvider> {
    /**
     * The only state apart from the dependency field.
     */
    private final ApplicationModule module;

    /**
     * TrackingNavigationInfo is resolved by key through the linker, not from the NavigationInfo
     * binding in this class.
     */
    private Binding<com.solvotec.logic.router.TrackingNavigationInfo> trackingNavigationInfo;

    public ProvideShareLogicAnalyticsProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.LabelProvider", true, "com.solvotec.ui.client.module.ApplicationModule", "provideShareLogicAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The same request made by ProvideTrackingInfoProvidesAdapter; both receive the value the
      // TrackingNavigationInfo binding produces.
      trackingNavigationInfo = (Binding<com.solvotec.logic.router.TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trackingNavigationInfo);
    }

    @Override
    public com.solvotec.logic.LabelProvider get() {
      // Runs once per graph; the method name does not match the LabelProvider key it serves.
      return module.provideShareLogicAnalytics(trackingNavigationInfo.get());
    }
  }

  /**
   * Stores a ValueResolver under the ImgixPictureChooser key, built from the PictureChooser key.
   */
  public static final class ProvidePlayerPictureChooserProvidesAdapter extends ProvidesBinding<com.solvotec.logic.ValueResolver>
      implements Provider<com.solvotec.logic.ValueResolver> {
    private final ApplicationModule module;

    private Binding<com.solvotec.logic.PictureChooser> pictureChooser;

    public ProvidePlayerPictureChooserProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.logic.ImgixPictureChooser", true, "com.solvotec.ui.client.module.ApplicationModule", "providePlayerPictureChooser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // PictureChooser is its own key; this adapter consumes it and never fills it.
      pictureChooser = (Binding<com.solvotec.logic.PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(pictureChooser);
    }

    @Override
    public com.solvotec.logic.ValueResolver get() {
      // A singleton, so the resolver is built once per graph.
      return module.providePlayerPictureChooser(pictureChooser.get());
    }
  }

  /**
   * Not a singleton (false in the constructor), so every injection of this key calls
   * provideAndroidNotificationManager again. For example, two consumers that each take it cause
   * two calls.
   */
  public static final class ProvideAndroidNotificationManagerProvidesAdapter extends ProvidesBinding<android.app.NotificationManager>
      implements Provider<android.app.NotificationManager> {
    private final ApplicationModule module;

    public ProvideAndroidNotificationManagerProvidesAdapter(ApplicationModule module) {
      super("android.app.NotificationManager", false, "com.solvotec.ui.client.module.ApplicationModule", "provideAndroidNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.app.NotificationManager get() {
      // What each call returns is up to the module method; the binding stores nothing between
      // calls.
      return module.provideAndroidNotificationManager();
    }
  }

  /**
   * A singleton with no dependencies; provideSensorManager runs once per graph.
   */
  public static final class ProvideSensorManagerProvidesAdapter extends ProvidesBinding<android.hardware.SensorManager>
      implements Provider<android.hardware.SensorManager> {
    private final ApplicationModule module;

    public ProvideSensorManagerProvidesAdapter(ApplicationModule module) {
      super("android.hardware.SensorManager", true, "com.solvotec.ui.client.module.ApplicationModule", "provideSensorManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.hardware.SensorManager get() {
      return module.provideSensorManager();
    }
  }

  /**
   * Not a singleton, so each consumer of the ComputationScheduler key triggers a fresh
   * provideComputationScheduler call.
   */
  public static final class ProvideComputationSchedulerProvidesAdapter extends ProvidesBinding<rx.Scheduler>
      implements Provider<rx.Scheduler> {
    private final ApplicationModule module;

    public ProvideComputationSchedulerProvidesAdapter(ApplicationModule module) {
      // The ComputationScheduler qualifier keeps this key apart from the MainScheduler binding
      // that follows.
      super("@com.solvotec.ui.annotations.ComputationScheduler()/rx.Scheduler", false, "com.solvotec.ui.client.module.ApplicationModule", "provideComputationScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public rx.Scheduler get() {
      return module.provideComputationScheduler();
    }
  }

  /**
   * Not a singleton. The GCS manager and the three notification managers each request this key, so
   * up to four provideScheduler calls occur per graph, one when each of those singletons is built.
   */
  public static final class ProvideSchedulerProvidesAdapter extends ProvidesBinding<rx.Scheduler>
      implements Provider<rx.Scheduler> {
    private final ApplicationModule module;

    public ProvideSchedulerProvidesAdapter(ApplicationModule module) {
      super("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", false, "com.solvotec.ui.client.module.ApplicationModule", "provideScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public rx.Scheduler get() {
      // No caching here; a consumer that holds a Provider and calls it twice gets two calls to
      // provideScheduler.
      return module.provideScheduler();
    }
  }

  /**
   * A singleton with no dependencies; one DateUtilities per graph.
   */
  public static final class ProvideDateUtilitiesProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.misc.DateUtilities>
      implements Provider<com.solvotec.ui.core.misc.DateUtilities> {
    private final ApplicationModule module;

    public ProvideDateUtilitiesProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.ui.core.misc.DateUtilities", true, "com.solvotec.ui.client.module.ApplicationModule", "provideDateUtilities");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.solvotec.ui.core.misc.DateUtilities get() {
      return module.provideDateUtilities();
    }
  }

  /**
   * Builds TimeUtilities from the TranslationHandler key; a singleton.
   */
  public static final class ProvideTimeUtilitiesProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.misc.TimeUtilities>
      implements Provider<com.solvotec.ui.core.misc.TimeUtilities> {
    private final ApplicationModule module;

    private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandler;

    public ProvideTimeUtilitiesProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.ui.core.misc.TimeUtilities", true, "com.solvotec.ui.client.module.ApplicationModule", "provideTimeUtilities");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // TranslationHandler is requested by this adapter, the GCS manager and the three
      // notification managers, all by the same key string.
      translationHandler = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(translationHandler);
    }

    @Override
    public com.solvotec.ui.core.misc.TimeUtilities get() {
      // Called once per graph with the TranslationHandler value at that time.
      return module.provideTimeUtilities(translationHandler.get());
    }
  }

  /**
   * A singleton with no dependencies, under the unqualified NavigationInfo key.
   */
  public static final class ProvideNavigationInfoProvidesAdapter extends ProvidesBinding<com.solvotec.ui.router.NavigationInfo>
      implements Provider<com.solvotec.ui.router.NavigationInfo> {
    private final ApplicationModule module;

    public ProvideNavigationInfoProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.ui.router.NavigationInfo", true, "com.solvotec.ui.client.module.ApplicationModule", "provideNavigationInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.solvotec.ui.router.NavigationInfo get() {
      return module.provideNavigationInfo();
    }
  }

  /**
   * Not a singleton and typed as a raw Class, so each consumer calls provideErrorHandlerScene
   * again.
   */
  public static final class ProvideErrorHandlerSceneProvidesAdapter extends ProvidesBinding<java.lang.Class>
      implements Provider<java.lang.Class> {
    private final ApplicationModule module;

    public ProvideErrorHandlerSceneProvidesAdapter(ApplicationModule module) {
      // The ErrorHandlerScene qualifier is required; an unqualified Class request does not match
      // this key.
      super("@com.solvotec.ui.annotations.ErrorHandlerScene()/java.lang.Class", false, "com.solvotec.ui.client.module.ApplicationModule", "provideErrorHandlerScene");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public java.lang.Class get() {
      return module.provideErrorHandlerScene();
    }
  }

  /**
   * A DeviceId-qualified String built from the DeviceId-qualified StringPreference.
   */
  public static final class ProvideDeviceIdProvidesAdapter extends ProvidesBinding<java.lang.String>
      implements Provider<java.lang.String> {
    private final ApplicationModule module;

    private Binding<com.solvotec.ui.core.prefs.StringPreference> stringPreference;

    public ProvideDeviceIdProvidesAdapter(ApplicationModule module) {
      super("@com.solvotec.logic.base.api.DeviceId()/java.lang.String", true, "com.solvotec.ui.client.module.ApplicationModule", "provideDeviceId");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // No binding in getBindings contributes this StringPreference key; the linker resolves it
      // from the rest of the graph.
      stringPreference = (Binding<com.solvotec.ui.core.prefs.StringPreference>) linker.requestBinding("@com.solvotec.logic.base.api.DeviceId()/com.solvotec.ui.core.prefs.StringPreference", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(stringPreference);
    }

    @Override
    public java.lang.String get() {
      // A singleton, so provideDeviceId runs once per graph and every consumer receives the same
      // String for the graph's life.
      return module.provideDeviceId(stringPreference.get());
    }
  }

  /**
   * Stores a ClientConfig under the BuildInfo key; a singleton with no dependencies.
   */
  public static final class ProvideBuildInfoProvidesAdapter extends ProvidesBinding<com.solvotec.service.rest.ClientConfig>
      implements Provider<com.solvotec.service.rest.ClientConfig> {
    private final ApplicationModule module;

    public ProvideBuildInfoProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.service.rest.BuildInfo", true, "com.solvotec.ui.client.module.ApplicationModule", "provideBuildInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.solvotec.service.rest.ClientConfig get() {
      // One result per graph for every consumer of the BuildInfo key.
      return module.provideBuildInfo();
    }
  }

  /**
   * Publishes the DrawerAppContainer binding under the AppContainer key.
   */
  public static final class ProvideAppContainerProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.base.AppContainer>
      implements Provider<com.solvotec.ui.core.base.AppContainer> {
    private final ApplicationModule module;

    private Binding<com.solvotec.ui.DrawerAppContainer> appContainer;

    public ProvideAppContainerProvidesAdapter(ApplicationModule module) {
      super("com.solvotec.ui.core.base.AppContainer", true, "com.solvotec.ui.client.module.ApplicationModule", "provideAppContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the concrete DrawerAppContainer key, which is not contributed in getBindings.
      appContainer = (Binding<com.solvotec.ui.DrawerAppContainer>) linker.requestBinding("com.solvotec.ui.DrawerAppContainer", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContainer);
    }

    @Override
    public com.solvotec.ui.core.base.AppContainer get() {
      // A singleton, so consumers of AppContainer share one result per graph.
      return module.provideAppContainer(appContainer.get());
    }
  }

  /**
   * Not a singleton: each consumer of the IsDebug key gets its own provideIsDebug call, including
   * the three notification managers.
   */
  public static final class ProvideIsDebugProvidesAdapter extends ProvidesBinding<java.lang.Boolean>
      implements Provider<java.lang.Boolean> {
    private final ApplicationModule module;

    public ProvideIsDebugProvidesAdapter(ApplicationModule module) {
      super("@com.solvotec.reports.IsDebug()/java.lang.Boolean", false, "com.solvotec.ui.client.module.ApplicationModule", "provideIsDebug");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public java.lang.Boolean get() {
      // The Boolean is boxed, so consumers receive whatever object provideIsDebug returns.
      return module.provideIsDebug();
    }
  }

  /**
   * A singleton with no dependencies; the GCS manager receives it through the Application key.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<android.app.Application>
      implements Provider<android.app.Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      super("android.app.Application", true, "com.solvotec.ui.client.module.ApplicationModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.app.Application get() {
      // Consumers of the Context key do not reach this method; they receive
      // provideApplicationContext instead.
      return module.provideApplication();
    }
  }

  /**
   * A singleton with no dependencies; the StateHelper binding consumes it through the Context key.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<android.content.Context>
      implements Provider<android.content.Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      super("android.content.Context", true, "com.solvotec.ui.client.module.ApplicationModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.content.Context get() {
      // Called once per graph, and the result is shared by every consumer of the Context key.
      return module.provideApplicationContext();
    }
  }
}
