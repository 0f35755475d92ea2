/*
 * Makes GameActivityModule usable by a Dagger 1 object graph through explicit adapter classes
 * rather than reflection. The outer adapter declares the module's members-injection entry points
 * and included modules, and getBindings registers sixteen keyed bindings, one for each provider
 * method. Each binding is a nested adapter that holds the module instance. Every nested adapter
 * follows the same lifecycle: the Linker calls attach to look up the bindings it depends on,
 * getDependencies reports those same bindings back to the graph, and get reads their current
 * values and passes them to the matching module method. get needs attach to have run first,
 * because the dependency fields stay null until then.
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvotec.Tracker;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.endgame.rematch.RematchHandler;
import com.solvotec.logic.endgame.tournamentrematch.TournamentRematchHandler;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.levelup.LevelupPopupHandler;
import com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.upsell.UpsellPopUpHandler;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.ads.AdUiModule;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.endgame.rematch.RematchSceneHandler;
import com.solvotec.ui.endgame.tournamentrematch.TournamentRematchSceneHandler;
import com.solvotec.ui.game.GameSceneHandler;
import com.solvotec.ui.game.util.MatchSceneAnimationHelper;
import com.solvotec.ui.levelup.LevelupPopupSceneHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.upsell.UpsellPopUpSceneHandler;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import app.events.ChannelAuthorizer;
import app.events.IronBankCache;
import app.events.ImageCache;
import app.events.MatchupFactory;
import app.events.PusherChannelFactory;
import app.events.RematchFactory;

/**
 * Ties the adapter to GameActivityModule; the graph passes a module instance to getBindings, and
 * every nested adapter keeps that instance for its get calls.
 */
public final class GameActivityModule$$ModuleAdapter extends ModuleAdapter<GameActivityModule> {
  /**
   * Keys with the members/ prefix name classes that may receive field injection through this
   * module. The fourteen entries mirror the injects list on GameActivityModule, so a scene added
   * there needs its key added here as well.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.game.GameScene", "members/com.solvotec.ui.game.fragment.MatchScene", "members/com.solvotec.ui.game.fragment.MatchupScene", "members/com.solvotec.ui.endgame.rematch.RematchScene", "members/com.solvotec.ui.game.fragment.MatchLoadingScene", "members/com.solvotec.ui.game.fragment.MatchErrorScene", "members/com.solvotec.ui.singleplayer.fragment.UpsellScene", "members/com.solvotec.ui.upsell.UpsellPopUpScene", "members/com.solvotec.ui.game.util.MatchSceneAnimationsTracker", "members/com.solvotec.ui.popupnotifications.PopupNotificationsLayer", "members/com.solvotec.logic.endgame.GameEndedPopupManager", "members/com.solvotec.logic.share.ShareHelper", "members/com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene", "members/com.solvotec.ui.levelup.LevelupPopupScene", };
  /**
   * Empty, so the module requests no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * Same two modules as the includes of GameActivityModule; their bindings join the graph
   * alongside the sixteen contributed below.
   */
  private static final Class<?>[] INCLUDES = { FacebookModule.class, AdUiModule.class, };

  public GameActivityModule$$ModuleAdapter() {
    // Arguments in order: module class, entry-point keys, static injections, overrides false so
    // these bindings do not replace same-keyed ones, included modules, complete true so the graph
    // is expected to satisfy every dependency requested here, and library false.
    super(GameActivityModule.class, INJECTS, STATIC_INJECTIONS , false , INCLUDES, true, false);
  }

  /**
   * Registers each binding under the key a consumer must request. Lookups match the key string,
   * not the Java return type, so the MatchupFactory provider is reached under a
   * MatchLogicBuilderFactory key and the RematchFactory provider under a RematchBuilder key.
   */
  @Override
  public void getBindings(BindingsGroup map, GameActivityModule module) {
    map.contributeProvidesBinding("com.solvotec.ui.endgame.rematch.RematchSceneHandler", new ProvideRematchSceneHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.endgame.tournamentrematch.TournamentRematchSceneHandler", new ProvideTournamentRematchSceneHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.game.GameSceneHandler", new ProvideGameSceneHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.router.Router", new ProvideRouterProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.game.matchup.builder.MatchLogicBuilderFactory", new ProvideMatchLogicBuilderFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.game.matchup.rematch.RematchBuilder", new ProvideRematchBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.game.util.MatchSceneAnimationHelper", new ProvideMatchSceneAnimationTrackerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", new ProvideRotationHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", new ProvidePopupNotificationsListHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler", new ProvideAchievementPopupNotificationsListHandlerProvidesAdapter(module));
    // A key with an @annotation()/ prefix is qualified. Only Context requests that carry
    // ForActivity resolve to this binding, and a plain Context request does not.
    map.contributeProvidesBinding("@com.solvotec.logic.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.BannerAdHolder", new ProvideAdDestroyerProvidesAdapter(module));
    // Also qualified: only BooleanPreference requests marked with AutoPlay reach this provider.
    map.contributeProvidesBinding("@com.solvotec.logic.singleplayer.base.AutoPlay()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideAutoPlayProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.upsell.UpsellPopUpSceneHandler", new ProvideUpsellEnergySceneHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.levelup.LevelupPopupSceneHandler", new ProvideLevelupPopupSceneHandlerProvidesAdapter(module));
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideLevelupPopupSceneHandlerProvidesAdapter extends ProvidesBinding<LevelupPopupSceneHandler>
      implements Provider<LevelupPopupSceneHandler> {
    /**
     * Module whose provider method get delegates to; every nested adapter created in one
     * getBindings call receives this same instance.
     */
    private final GameActivityModule module;
    /**
     * Filled by attach. It is null before the Linker has run, so calling get earlier throws a
     * NullPointerException.
     */
    private Binding<LevelupPopupHandler> levelupPopupHandler;

    public ProvideLevelupPopupSceneHandlerProvidesAdapter(GameActivityModule module) {
      // Arguments: the provided key, the singleton flag (true here, matching @Singleton on the
      // provider method, so the graph reuses one instance), and then the module and method names.
      super("com.solvotec.ui.levelup.LevelupPopupSceneHandler", true, "com.solvotec.ui.client.module.GameActivityModule", "provideLevelupPopupSceneHandler");
      this.module = module;
      // Marks the binding as non-library, matching the library flag of false passed by the outer
      // constructor.
      setLibrary(false);
    }

    /**
     * Asks the Linker for the LevelupPopupHandler binding, naming GameActivityModule as the
     * requester and this class's loader for lookup. The returned binding may not be linked yet,
     * which is why its value is read only later, in get.
     */
    @Override 
    public void attach(Linker linker) {
      levelupPopupHandler = (Binding<LevelupPopupHandler>) linker.requestBinding("com.solvotec.logic.levelup.LevelupPopupHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the single binding that attach obtained as a get-time dependency. The
     * members-injection set is left untouched because the provider needs no field injection.
     */
    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(levelupPopupHandler);
    }

    /**
     * Reads the handler binding on each call and returns the result of the module method, which
     * hands the handler straight back.
     */
    @Override 
    public LevelupPopupSceneHandler get() {
      return module.provideLevelupPopupSceneHandler(levelupPopupHandler.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideUpsellEnergySceneHandlerProvidesAdapter extends ProvidesBinding<UpsellPopUpSceneHandler>
      implements Provider<UpsellPopUpSceneHandler> {
    private final GameActivityModule module;
    private Binding<UpsellPopUpHandler> handler;

    public ProvideUpsellEnergySceneHandlerProvidesAdapter(GameActivityModule module) {
      // The singleton flag is false, so every request runs get again and asks the
      // UpsellPopUpHandler binding anew. Whether that produces a new object depends on that
      // binding.
      super("com.solvotec.ui.upsell.UpsellPopUpSceneHandler", false, "com.solvotec.ui.client.module.GameActivityModule", "provideUpsellEnergySceneHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      handler = (Binding<UpsellPopUpHandler>) linker.requestBinding("com.solvotec.logic.upsell.UpsellPopUpHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(handler);
    }

    @Override 
    public UpsellPopUpSceneHandler get() {
      return module.provideUpsellEnergySceneHandler(handler.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideAutoPlayProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final GameActivityModule module;
    private Binding<SharedPreferences> preferences;

    public ProvideAutoPlayProvidesAdapter(GameActivityModule module) {
      // Singleton true, so one BooleanPreference wrapper is built for this qualified key and then
      // reused.
      super("@com.solvotec.logic.singleplayer.base.AutoPlay()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.ui.client.module.GameActivityModule", "provideAutoPlay");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    /**
     * Uses whichever SharedPreferences binding the Linker found; the module wraps it under its
     * fixed preference key.
     */
    @Override 
    public BooleanPreference get() {
      return module.provideAutoPlay(preferences.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideAdDestroyerProvidesAdapter extends ProvidesBinding<BannerAdHolder>
      implements Provider<BannerAdHolder> {
    private final GameActivityModule module;

    public ProvideAdDestroyerProvidesAdapter(GameActivityModule module) {
      super("com.solvotec.logic.BannerAdHolder", false, "com.solvotec.ui.client.module.GameActivityModule", "provideAdDestroyer");
      this.module = module;
      setLibrary(false);
    }

    /**
     * No attach or getDependencies override: the provider method takes no arguments, so there is
     * nothing to link.
     */
    @Override 
    public BannerAdHolder get() {
      // Returns the module's GameScene, so BannerAdHolder, Activity and the ForActivity Context
      // all resolve to one object.
      return module.provideAdDestroyer();
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final GameActivityModule module;

    public ProvideActivityContextProvidesAdapter(GameActivityModule module) {
      super("@com.solvotec.logic.ForActivity()/android.content.Context", false, "com.solvotec.ui.client.module.GameActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(false);
    }

    /**
     * The singleton flag is false, yet every call returns the same GameScene the module holds.
     */
    @Override 
    public Context get() {
      return module.provideActivityContext();
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideAchievementPopupNotificationsListHandlerProvidesAdapter extends ProvidesBinding<AchievementPopupNotificationsListHandler>
      implements Provider<AchievementPopupNotificationsListHandler> {
    private final GameActivityModule module;
    private Binding<AchievementPopupNotificationsLayerHandler> handler;

    public ProvideAchievementPopupNotificationsListHandlerProvidesAdapter(GameActivityModule module) {
      // Singleton true; the graph keeps the first handler returned and serves it for every later
      // request of this key.
      super("com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler", true, "com.solvotec.ui.client.module.GameActivityModule", "provideAchievementPopupNotificationsListHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      handler = (Binding<AchievementPopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(handler);
    }

    /**
     * The module returns the layer handler unchanged, typed as the list-handler interface.
     */
    @Override 
    public AchievementPopupNotificationsListHandler get() {
      return module.provideAchievementPopupNotificationsListHandler(handler.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvidePopupNotificationsListHandlerProvidesAdapter extends ProvidesBinding<PopupNotificationsListHandler>
      implements Provider<PopupNotificationsListHandler> {
    private final GameActivityModule module;
    private Binding<PopupNotificationsLayerHandler> handler;

    public ProvidePopupNotificationsListHandlerProvidesAdapter(GameActivityModule module) {
      // Singleton true, like the achievement variant above, so one object serves every request for
      // this key.
      super("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", true, "com.solvotec.ui.client.module.GameActivityModule", "providePopupNotificationsListHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      handler = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(handler);
    }

    @Override 
    public PopupNotificationsListHandler get() {
      return module.providePopupNotificationsListHandler(handler.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideRotationHandlerProvidesAdapter extends ProvidesBinding<RotationSceneHandler>
      implements Provider<RotationSceneHandler> {
    private final GameActivityModule module;
    private Binding<RotationHandler> rotationHandler;

    public ProvideRotationHandlerProvidesAdapter(GameActivityModule module) {
      // Not a singleton; each request reads the RotationHandler binding again.
      super("com.solvotec.ui.core.rotation.RotationSceneHandler", false, "com.solvotec.ui.client.module.GameActivityModule", "provideRotationHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      rotationHandler = (Binding<RotationHandler>) linker.requestBinding("com.solvotec.ui.rotation.RotationHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(rotationHandler);
    }

    @Override 
    public RotationSceneHandler get() {
      return module.provideRotationHandler(rotationHandler.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideMatchSceneAnimationTrackerProvidesAdapter extends ProvidesBinding<MatchSceneAnimationHelper>
      implements Provider<MatchSceneAnimationHelper> {
    private final GameActivityModule module;
    private Binding<AudioPlayer> audioPlayer;

    public ProvideMatchSceneAnimationTrackerProvidesAdapter(GameActivityModule module) {
      super("com.solvotec.ui.game.util.MatchSceneAnimationHelper", false, "com.solvotec.ui.client.module.GameActivityModule", "provideMatchSceneAnimationTracker");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(audioPlayer);
    }

    /**
     * The singleton flag is false, so each request builds a new MatchSceneAnimationHelper around
     * the AudioPlayer value current at that moment.
     */
    @Override 
    public MatchSceneAnimationHelper get() {
      return module.provideMatchSceneAnimationTracker(audioPlayer.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideRematchBuilderProvidesAdapter extends ProvidesBinding<RematchFactory>
      implements Provider<RematchFactory> {
    private final GameActivityModule module;
    private Binding<PusherChannelFactory> pusherChannelFactory;

    public ProvideRematchBuilderProvidesAdapter(GameActivityModule module) {
      super("com.solvotec.logic.game.matchup.rematch.RematchBuilder", true, "com.solvotec.ui.client.module.GameActivityModule", "provideRematchBuilder");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      // Looks up the pusher dependency under the ReactivePusherHelper key. The cast to
      // Binding<PusherChannelFactory> is unchecked, so the graph must bind an object of that type
      // under that key.
      pusherChannelFactory = (Binding<PusherChannelFactory>) linker.requestBinding("com.solvotec.pusher.reactive.ReactivePusherHelper", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(pusherChannelFactory);
    }

    /**
     * Singleton true, so this runs once and the single RematchFactory is shared by all requesters.
     */
    @Override 
    public RematchFactory get() {
      return module.provideRematchBuilder(pusherChannelFactory.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideMatchLogicBuilderFactoryProvidesAdapter extends ProvidesBinding<MatchupFactory>
      implements Provider<MatchupFactory> {
    private final GameActivityModule module;
    private Binding<PusherChannelFactory> pusherChannelFactory;
    private Binding<GameService> gameService;
    private Binding<ChannelAuthorizer> channelAuthorizer;
    private Binding<Gson> gson;
    private Binding<ImageCache> imageDownloader;
    private Binding<PictureChooser> pictureChooser;
    /**
     * Its key includes the generic argument, so only a binding for IronBankCache of
     * MatchupResponse satisfies it.
     */
    private Binding<IronBankCache<MatchupResponse>> onboardingGameCache;
    private Binding<PlayerManager> playerManager;

    public ProvideMatchLogicBuilderFactoryProvidesAdapter(GameActivityModule module) {
      super("com.solvotec.logic.game.matchup.builder.MatchLogicBuilderFactory", true, "com.solvotec.ui.client.module.GameActivityModule", "provideMatchLogicBuilderFactory");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Makes eight lookups, one for each parameter of provideMatchLogicBuilderFactory. Three keys
     * differ from their field types (ReactivePusherHelper, SolvotecAuthorizer, ImageDownloader),
     * so those exact keys must be bound in the graph.
     */
    @Override 
    public void attach(Linker linker) {
      pusherChannelFactory = (Binding<PusherChannelFactory>) linker.requestBinding("com.solvotec.pusher.reactive.ReactivePusherHelper", GameActivityModule.class, getClass().getClassLoader());
      gameService = (Binding<GameService>) linker.requestBinding("com.solvotec.service.model.game.api.GameService", GameActivityModule.class, getClass().getClassLoader());
      channelAuthorizer = (Binding<ChannelAuthorizer>) linker.requestBinding("com.solvotec.pusher.SolvotecAuthorizer", GameActivityModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", GameActivityModule.class, getClass().getClassLoader());
      imageDownloader = (Binding<ImageCache>) linker.requestBinding("com.solvotec.logic.game.matchup.ImageDownloader", GameActivityModule.class, getClass().getClassLoader());
      pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", GameActivityModule.class, getClass().getClassLoader());
      onboardingGameCache = (Binding<IronBankCache<MatchupResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.game.api.response.MatchupResponse>", GameActivityModule.class, getClass().getClassLoader());
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameActivityModule.class, getClass().getClassLoader());
    }

    /**
     * Must list the same eight bindings that attach requested, so the graph knows about every
     * binding get reads.
     */
    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(pusherChannelFactory);
      getBindings.add(gameService);
      getBindings.add(channelAuthorizer);
      getBindings.add(gson);
      getBindings.add(imageDownloader);
      getBindings.add(pictureChooser);
      getBindings.add(onboardingGameCache);
      getBindings.add(playerManager);
    }

    /**
     * Argument order must follow the module method's parameter order. Because the binding is a
     * singleton, the graph calls this once and reuses the MatchupFactory.
     */
    @Override 
    public MatchupFactory get() {
      return module.provideMatchLogicBuilderFactory(pusherChannelFactory.get(), gameService.get(), channelAuthorizer.get(), gson.get(), imageDownloader.get(), pictureChooser.get(), onboardingGameCache.get(), playerManager.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideRouterProvidesAdapter extends ProvidesBinding<Router>
      implements Provider<Router> {
    private final GameActivityModule module;
    private Binding<TrackingNavigationInfo> navigationInfo;
    private Binding<PlayerManager> playerManager;
    private Binding<Bundler> bundler;
    private Binding<SharedPreferences> preferences;
    private Binding<Tracker> tracker;

    public ProvideRouterProvidesAdapter(GameActivityModule module) {
      // Singleton true: one Router per graph, built on the module's GameScene.
      super("com.solvotec.ui.router.Router", true, "com.solvotec.ui.client.module.GameActivityModule", "provideRouter");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", GameActivityModule.class, getClass().getClassLoader());
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameActivityModule.class, getClass().getClassLoader());
      bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", GameActivityModule.class, getClass().getClassLoader());
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", GameActivityModule.class, getClass().getClassLoader());
      tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(navigationInfo);
      getBindings.add(playerManager);
      getBindings.add(bundler);
      getBindings.add(preferences);
      getBindings.add(tracker);
    }

    /**
     * Reads five dependencies in field order; the module builds a router from the activity and
     * preferences and wraps it with the tracker, navigation info, player manager and bundler.
     */
    @Override 
    public Router get() {
      return module.provideRouter(navigationInfo.get(), playerManager.get(), bundler.get(), preferences.get(), tracker.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideGameSceneHandlerProvidesAdapter extends ProvidesBinding<GameSceneHandler>
      implements Provider<GameSceneHandler> {
    private final GameActivityModule module;
    private Binding<GameHandler> gameHandler;

    public ProvideGameSceneHandlerProvidesAdapter(GameActivityModule module) {
      // Singleton true; the GameHandler obtained on the first call becomes the only
      // GameSceneHandler this graph serves.
      super("com.solvotec.ui.game.GameSceneHandler", true, "com.solvotec.ui.client.module.GameActivityModule", "provideGameSceneHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      gameHandler = (Binding<GameHandler>) linker.requestBinding("com.solvotec.logic.game.GameHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gameHandler);
    }

    @Override 
    public GameSceneHandler get() {
      return module.provideGameSceneHandler(gameHandler.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity>
      implements Provider<Activity> {
    private final GameActivityModule module;

    public ProvideActivityProvidesAdapter(GameActivityModule module) {
      super("android.app.Activity", false, "com.solvotec.ui.client.module.GameActivityModule", "provideActivity");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Returns the same held GameScene object on every call, even though the binding is not a
     * singleton.
     */
    @Override 
    public Activity get() {
      return module.provideActivity();
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideTournamentRematchSceneHandlerProvidesAdapter extends ProvidesBinding<TournamentRematchSceneHandler>
      implements Provider<TournamentRematchSceneHandler> {
    private final GameActivityModule module;
    private Binding<TournamentRematchHandler> handler;

    public ProvideTournamentRematchSceneHandlerProvidesAdapter(GameActivityModule module) {
      // Not a singleton; each request reads the TournamentRematchHandler binding again.
      super("com.solvotec.ui.endgame.tournamentrematch.TournamentRematchSceneHandler", false, "com.solvotec.ui.client.module.GameActivityModule", "provideTournamentRematchSceneHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      handler = (Binding<TournamentRematchHandler>) linker.requestBinding("com.solvotec.logic.endgame.tournamentrematch.TournamentRematchHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(handler);
    }

    @Override 
    public TournamentRematchSceneHandler get() {
      return module.provideTournamentRematchSceneHandler(handler.get());
    }
  }

  /**
   * Module's provide method for binding to the graph
   */
  public static final class ProvideRematchSceneHandlerProvidesAdapter extends ProvidesBinding<RematchSceneHandler>
      implements Provider<RematchSceneHandler> {
    private final GameActivityModule module;
    private Binding<RematchHandler> handler;

    public ProvideRematchSceneHandlerProvidesAdapter(GameActivityModule module) {
      // Not a singleton; each request reads the RematchHandler binding again and returns it
      // unchanged.
      super("com.solvotec.ui.endgame.rematch.RematchSceneHandler", false, "com.solvotec.ui.client.module.GameActivityModule", "provideRematchSceneHandler");
      this.module = module;
      setLibrary(false);
    }

    @Override 
    public void attach(Linker linker) {
      handler = (Binding<RematchHandler>) linker.requestBinding("com.solvotec.logic.endgame.rematch.RematchHandler", GameActivityModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(handler);
    }

    @Override 
    public RematchSceneHandler get() {
      return module.provideRematchSceneHandler(handler.get());
    }
  }
}
