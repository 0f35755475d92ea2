/*
 * Connects the single-player activity module to Dagger 1's runtime graph without reflection. The
 * constructor hands Dagger the module's injects list, includes and flags, and getBindings
 * registers one ProvidesBinding per @Provides method under the exact key string consumers ask for.
 * Each nested adapter follows the same sequence. The linker calls attach to resolve the adapter's
 * dependency bindings, then getDependencies so the graph can validate them. After that, get calls
 * the matching module method with the resolved values. The module instance is the only shared
 * state, so every adapter built here returns objects tied to the same activity.
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.Tracker;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.levelup.LevelupPopupHandler;
import com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler;
import com.solvotec.logic.singleplayer.SinglePlayerGameHandler;
import com.solvotec.logic.singleplayer.SinglePlayerGameMessageLogic;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.ads.AdUiModule;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.levelup.LevelupPopupSceneHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.ISinglePlayerGameLifecycleManager;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import app.events.Player;

public final class SinglePlayerActivityModule$$ModuleAdapter extends ModuleAdapter<SinglePlayerActivityModule> {
  /**
   * Members-injection keys, one per class the graph may inject fields into; the "members/" prefix
   * distinguishes these from provision keys, and the list has to stay in step with the module
   * annotation's injects list or injection of a missing class fails at runtime.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.singleplayer.SinglePlayerGameScene", "members/com.solvotec.ui.singleplayer.fragment.NextQuestionScene", "members/com.solvotec.ui.singleplayer.fragment.WildcardScene", "members/com.solvotec.ui.singleplayer.fragment.MilestoneScene", "members/com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameResultScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameRankingsScene", "members/com.solvotec.ui.game.fragment.MatchLoadingScene", "members/com.solvotec.ui.game.fragment.MatchErrorScene", "members/com.solvotec.ui.singleplayer.fragment.UpsellScene", "members/com.solvotec.ui.singleplayer.fragment.WrongAnswerScene", "members/com.solvotec.ui.singleplayer.fragment.BRTGameOverScene", "members/com.solvotec.ui.core.ConfettiManager", "members/com.solvotec.ui.levelup.LevelupPopupScene" };
  /**
   * Empty, so no static fields are injected when this module is loaded.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Modules whose bindings are pulled into the same graph along with this one, mirroring the
   * annotation's includes.
   */
  private static final Class<?>[] INCLUDES = { AdUiModule.class, FacebookModule.class };

  public SinglePlayerActivityModule$$ModuleAdapter() {
    // Passes overrides as false, so these bindings may not replace keys already bound elsewhere,
    // and library as true, so bindings that nothing consumes are not reported as errors.
    super(SinglePlayerActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, SinglePlayerActivityModule module) {
    // Registers eleven bindings. Each key string has to match a consumer's requested key character
    // for character, and qualified keys use the "@Qualifier()/type" form, so the context binding
    // below only answers injections of Context that carry ForActivity.
    map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.singleplayer.ISinglePlayerGameLifecycleManager", new ProvideSinglePlayerGameLifecycleManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler", new ProvideSinglePlayerGameEndedSceneHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.router.Router", new ProvideRouterProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", new ProvideRotationHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.singleplayer.SinglePlayerGameMessageLogic", new ProvideSinglePlayerGameMessageLogicProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", new ProvidePopupNotificationsListHandlerProvidesAdapter(module));
    // Both popup adapters call a module method with the same name; the argument type passed in get
    // selects the overload, which is why this one has a distinct class name with a 2 suffix.
    map.contributeProvidesBinding("com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler", new ProvidePopupNotificationsListHandlerProvidesAdapter2(module));
    map.contributeProvidesBinding("@com.solvotec.logic.singleplayer.base.AutoPlay()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideAutoPlayProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.levelup.LevelupPopupSceneHandler", new ProvideLevelupPopupSceneHandlerProvidesAdapter(module));
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideActivity()
   */
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity> implements Provider<Activity> {
    /**
     * The module instance this adapter calls into; it carries the activity every provided object
     * depends on.
     */
    private final SinglePlayerActivityModule module;

    public ProvideActivityProvidesAdapter(SinglePlayerActivityModule module) {
      // Not a singleton, so the graph calls provideActivity on each request; the result is the
      // same activity each time because the module returns its field.
      super("android.app.Activity", false, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideActivity");
      this.module = module;
      // Library binding: an unused Activity binding does not fail graph validation.
      setLibrary(true);
    }

    @Override public Activity get() {
      // No dependencies, so this adapter needs no attach or getDependencies override.
      return module.provideActivity();
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideSinglePlayerGameLifecycleManager(javax.inject.Provider, com.solvotec.tracking.AnalyticsManager)
   */
  public static final class ProvideSinglePlayerGameLifecycleManagerProvidesAdapter extends ProvidesBinding<ISinglePlayerGameLifecycleManager> implements Provider<ISinglePlayerGameLifecycleManager> {
    private final SinglePlayerActivityModule module;
    /**
     * Bound under a Provider key, so the value fetched is a Provider and not a handler; creating
     * handlers is left to whoever calls that Provider later.
     */
    private Binding<Provider<SinglePlayerGameHandler>> handlerProvider;
    private Binding<AnalyticsManager> analyticsManager;

    public ProvideSinglePlayerGameLifecycleManagerProvidesAdapter(SinglePlayerActivityModule module) {
      // Singleton flag true: the graph caches the first result, and every injection of the
      // lifecycle manager in this graph shares one instance.
      super("com.solvotec.ui.singleplayer.ISinglePlayerGameLifecycleManager", true, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideSinglePlayerGameLifecycleManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The "javax.inject.Provider<...>" key makes the linker supply a binding whose get returns a
      // Provider backed by the SinglePlayerGameHandler binding, so resolving the manager does not
      // build a handler up front.
      handlerProvider = (Binding<Provider<SinglePlayerGameHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.singleplayer.SinglePlayerGameHandler>", SinglePlayerActivityModule.class, getClass().getClassLoader());
      analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting both bindings lets graph validation catch an unresolved key at link time instead
      // of at the first get.
      getBindings.add(handlerProvider);
      getBindings.add(analyticsManager);
    }

    @Override public ISinglePlayerGameLifecycleManager get() {
      // Valid only after attach has filled both fields; called earlier, these fields are still
      // null and the call fails with a NullPointerException.
      return module.provideSinglePlayerGameLifecycleManager(handlerProvider.get(), analyticsManager.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideSinglePlayerGameEndedSceneHandler(com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler)
   */
  public static final class ProvideSinglePlayerGameEndedSceneHandlerProvidesAdapter extends ProvidesBinding<SinglePlayerGameEndedSceneHandler> implements Provider<SinglePlayerGameEndedSceneHandler> {
    private final SinglePlayerActivityModule module;
    /**
     * Filled by attach; resolves the ended-game handler that the module re-exposes under the
     * scene-handler type.
     */
    private Binding<SinglePlayerGameEndedHandler> gameHandler;

    public ProvideSinglePlayerGameEndedSceneHandlerProvidesAdapter(SinglePlayerActivityModule module) {
      // Singleton, so the scene handler object is fixed after its first request in this graph.
      super("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler", true, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideSinglePlayerGameEndedSceneHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      gameHandler = (Binding<SinglePlayerGameEndedHandler>) linker.requestBinding("com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The single dependency; leaving it out here would let a missing binding pass validation.
      getBindings.add(gameHandler);
    }

    @Override public SinglePlayerGameEndedSceneHandler get() {
      // The module returns its argument, so the scene handler and the ended-game handler injected
      // elsewhere are one object.
      return module.provideSinglePlayerGameEndedSceneHandler(gameHandler.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideRouter(com.solvotec.logic.router.TrackingNavigationInfo, com.solvotec.service.model.player.PlayerManager, com.solvotec.ui.Bundler, android.content.SharedPreferences, com.solvotec.Tracker)
   */
  public static final class ProvideRouterProvidesAdapter extends ProvidesBinding<Router> implements Provider<Router> {
    private final SinglePlayerActivityModule module;
    /**
     * Five dependency bindings, filled by attach, in the same order as provideRouter's parameters.
     */
    private Binding<TrackingNavigationInfo> navigationInfo;
    private Binding<PlayerManager> playerManager;
    private Binding<Bundler> bundler;
    private Binding<SharedPreferences> preferences;
    private Binding<Tracker> tracker;

    public ProvideRouterProvidesAdapter(SinglePlayerActivityModule module) {
      // Singleton, so every Router injected from this graph is the same wrapper around the same
      // inner router.
      super("com.solvotec.ui.router.Router", true, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideRouter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", SinglePlayerActivityModule.class, getClass().getClassLoader());
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SinglePlayerActivityModule.class, getClass().getClassLoader());
      bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", SinglePlayerActivityModule.class, getClass().getClassLoader());
      // Resolves the SharedPreferences binding from the wider graph; the module hands it to the
      // inner router.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SinglePlayerActivityModule.class, getClass().getClassLoader());
      tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    /**
     * Each of the five bindings is reported so that link-time validation covers every argument of
     * get.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(navigationInfo);
      getBindings.add(playerManager);
      getBindings.add(bundler);
      getBindings.add(preferences);
      getBindings.add(tracker);
    }

    @Override public Router get() {
      // Argument order follows provideRouter's signature; all five types differ, so a swapped
      // argument fails to compile rather than misrouting.
      return module.provideRouter(navigationInfo.get(), playerManager.get(), bundler.get(), preferences.get(), tracker.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideRotationHandler(com.solvotec.ui.rotation.RotationHandler)
   */
  public static final class ProvideRotationHandlerProvidesAdapter extends ProvidesBinding<RotationSceneHandler> implements Provider<RotationSceneHandler> {
    private final SinglePlayerActivityModule module;
    /**
     * Filled by attach; the concrete rotation handler re-exposed under the RotationSceneHandler
     * key.
     */
    private Binding<RotationHandler> rotationHandler;

    public ProvideRotationHandlerProvidesAdapter(SinglePlayerActivityModule module) {
      // Not a singleton: each request calls provideRotationHandler again, which returns whatever
      // the RotationHandler binding yields at that moment.
      super("com.solvotec.ui.core.rotation.RotationSceneHandler", false, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideRotationHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      rotationHandler = (Binding<RotationHandler>) linker.requestBinding("com.solvotec.ui.rotation.RotationHandler", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Single dependency reported for validation.
      getBindings.add(rotationHandler);
    }

    @Override public RotationSceneHandler get() {
      return module.provideRotationHandler(rotationHandler.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideSinglePlayerGameMessageLogic(app.events.Player, com.solvotec.ui.core.translation.TranslationHandler, com.solvotec.logic.game.GameSceneView)
   */
  public static final class ProvideSinglePlayerGameMessageLogicProvidesAdapter extends ProvidesBinding<SinglePlayerGameMessageLogic> implements Provider<SinglePlayerGameMessageLogic> {
    private final SinglePlayerActivityModule module;
    /**
     * Three dependency bindings filled by attach and passed positionally to the module method in
     * get.
     */
    private Binding<Player> player;
    private Binding<TranslationHandler> translationHandler;
    private Binding<GameSceneView> gameAnalyticsHandler;

    public ProvideSinglePlayerGameMessageLogicProvidesAdapter(SinglePlayerActivityModule module) {
      // Not a singleton, so each injection of SinglePlayerGameMessageLogic builds a new instance
      // through the module.
      super("com.solvotec.logic.singleplayer.SinglePlayerGameMessageLogic", false, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideSinglePlayerGameMessageLogic");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Key strings are resolved by the linker, so each requested key must be bound somewhere in the
     * graph or linking fails.
     */
    @Override public void attach(Linker linker) {
      player = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", SinglePlayerActivityModule.class, getClass().getClassLoader());
      translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SinglePlayerActivityModule.class, getClass().getClassLoader());
      gameAnalyticsHandler = (Binding<GameSceneView>) linker.requestBinding("com.solvotec.logic.game.GameAnalyticsHandler", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(player);
      getBindings.add(translationHandler);
      // Reporting all three keeps validation in step with the arguments get passes.
      getBindings.add(gameAnalyticsHandler);
    }

    @Override public SinglePlayerGameMessageLogic get() {
      // Each call fetches current values from the three bindings and constructs a fresh object;
      // nothing is cached here.
      return module.provideSinglePlayerGameMessageLogic(player.get(), translationHandler.get(), gameAnalyticsHandler.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideActivityContext()
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final SinglePlayerActivityModule module;

    public ProvideActivityContextProvidesAdapter(SinglePlayerActivityModule module) {
      // Qualified key: only Context injections marked with ForActivity resolve here, so an
      // unqualified Context still comes from elsewhere in the graph.
      super("@com.solvotec.logic.ForActivity()/android.content.Context", false, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns the module's activity, the same object provideActivity yields, typed as Context.
      return module.provideActivityContext();
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#providePopupNotificationsListHandler(com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler)
   */
  public static final class ProvidePopupNotificationsListHandlerProvidesAdapter extends ProvidesBinding<PopupNotificationsListHandler> implements Provider<PopupNotificationsListHandler> {
    private final SinglePlayerActivityModule module;
    /**
     * Filled by attach; the layer handler that the module re-exposes under the list-handler type.
     */
    private Binding<PopupNotificationsLayerHandler> handler;

    public ProvidePopupNotificationsListHandlerProvidesAdapter(SinglePlayerActivityModule module) {
      // Singleton, so the list handler and its layer handler stay one shared object per graph.
      super("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", true, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "providePopupNotificationsListHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      handler = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(handler);
    }

    @Override public PopupNotificationsListHandler get() {
      // The PopupNotificationsLayerHandler argument type selects the non-achievement overload of
      // providePopupNotificationsListHandler.
      return module.providePopupNotificationsListHandler(handler.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#providePopupNotificationsListHandler(com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler)
   */
  public static final class ProvidePopupNotificationsListHandlerProvidesAdapter2 extends ProvidesBinding<AchievementPopupNotificationsListHandler> implements Provider<AchievementPopupNotificationsListHandler> {
    private final SinglePlayerActivityModule module;
    /**
     * Resolves the achievement layer handler, a separate binding from the plain popup handler
     * above.
     */
    private Binding<AchievementPopupNotificationsLayerHandler> handler;

    public ProvidePopupNotificationsListHandlerProvidesAdapter2(SinglePlayerActivityModule module) {
      // Same method name as the other popup adapter, but a different provided key, so the two
      // bindings do not collide.
      super("com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler", true, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "providePopupNotificationsListHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      handler = (Binding<AchievementPopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(handler);
    }

    @Override public AchievementPopupNotificationsListHandler get() {
      // The AchievementPopupNotificationsLayerHandler argument type selects the achievement
      // overload of the module method.
      return module.providePopupNotificationsListHandler(handler.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideAutoPlay(android.content.SharedPreferences)
   */
  public static final class ProvideAutoPlayProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SinglePlayerActivityModule module;
    /**
     * Filled by attach; the preferences store that backs the auto-play flag.
     */
    private Binding<SharedPreferences> preferences;

    public ProvideAutoPlayProvidesAdapter(SinglePlayerActivityModule module) {
      // Singleton under the AutoPlay qualifier, so every AutoPlay BooleanPreference in the graph
      // wraps the same preference object.
      super("@com.solvotec.logic.singleplayer.base.AutoPlay()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideAutoPlay");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      // The module wraps the resolved preferences in a BooleanPreference; the singleton flag means
      // this runs once per graph.
      return module.provideAutoPlay(preferences.get());
    }
  }

  /**
   * @see com.solvotec.ui.client.module.SinglePlayerActivityModule#provideLevelupPopupSceneHandler(com.solvotec.logic.levelup.LevelupPopupHandler)
   */
  public static final class ProvideLevelupPopupSceneHandlerProvidesAdapter extends ProvidesBinding<LevelupPopupSceneHandler> implements Provider<LevelupPopupSceneHandler> {
    private final SinglePlayerActivityModule module;
    /**
     * Filled by attach; the level-up handler re-exposed under the scene-handler type.
     */
    private Binding<LevelupPopupHandler> levelupPopupHandler;

    public ProvideLevelupPopupSceneHandlerProvidesAdapter(SinglePlayerActivityModule module) {
      // Singleton, so scene code and logic code that inject either type share one handler per
      // graph.
      super("com.solvotec.ui.levelup.LevelupPopupSceneHandler", true, "com.solvotec.ui.client.module.SinglePlayerActivityModule", "provideLevelupPopupSceneHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      levelupPopupHandler = (Binding<LevelupPopupHandler>) linker.requestBinding("com.solvotec.logic.levelup.LevelupPopupHandler", SinglePlayerActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(levelupPopupHandler);
    }

    @Override public LevelupPopupSceneHandler get() {
      // The module returns its argument, so no new object is created here.
      return module.provideLevelupPopupSceneHandler(levelupPopupHandler.get());
    }
  }
}
