/*
 * Registers PlayerModule's provider methods with Dagger's runtime graph. The adapter describes the
 * module's shape to the ModuleAdapter base class. getBindings then hands one ProvidesBinding per
 * provider method to the BindingsGroup, each under its string key. Each binding then goes through
 * the same cycle: the Linker calls attach so the binding can request its parameters' bindings by
 * key, getDependencies reports those bindings for graph checks, and get pulls each dependency's
 * value and calls the matching PlayerModule method. Every binding keeps the one module instance
 * passed to getBindings, so all provider calls land on that PlayerModule.
 */
package com.solvotec.logic.base.module;

import app.events.Player;
import app.events.CacheStoreFactory;
import app.events.IronBankCache;

import com.solvotec.service.model.abtesting.api.AbService;
import com.solvotec.service.model.gpns.GPNSManager;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.MyTopics;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerServiceModule;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.quizzy.api.QuizzyService;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.rest.ApiCookie;
import com.solvotec.service.rest.ClientConfig;
import com.solvotec.store.DiskCacheFactory;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.converter.Converter;

/**
 * A manifest of {@code @Provides} methods.
 */
public final class PlayerModule$$ModuleAdapter extends ModuleAdapter<PlayerModule> {
  /**
   * No entry-point types are listed, so this module contributes bindings only and declares nothing
   * for members injection.
   */
  private static final String[] INJECTS = {
  };

  /**
   * Empty because the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Loading this module also makes Dagger load PlayerServiceModule, whose bindings can satisfy
   * keys requested here that this module does not provide itself.
   */
  private static final Class<?>[] INCLUDES = {
    PlayerServiceModule.class,
  };

  public PlayerModule$$ModuleAdapter() {
    // The three boolean arguments follow the ModuleAdapter order of overrides, complete and
    // library. The values false, false and true match the @Module declaration. This lets the
    // module leave keys for other modules to supply, and keeps its unused bindings from being
    // reported.
    super(PlayerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Adds ten bindings, one per provider method, each under the exact key string a consumer must
   * request. A key is the type's binary name, prefixed by the qualifier annotation and a slash
   * when one is present.
   */
  @Override public void getBindings(BindingsGroup map, PlayerModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.player.PlayerManager", new PlayerManagerBinding(module));
    map.contributeProvidesBinding("com.solvotec.service.model.topics.PlayerTopicsManager", new PlayerTopicsManagerBinding(module));
    map.contributeProvidesBinding("com.solvotec.entities.player.FullPlayer", new FullPlayerBinding(module));
    // The five fellows caches share one type, IronBankCache of PlayerFellows, so only the
    // qualifier prefix keeps their keys apart. Without it, all five would be added under the same
    // key.
    map.contributeProvidesBinding("@com.solvotec.annotations.FollowingsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", new FollowingsBinding(module));
    map.contributeProvidesBinding("@com.solvotec.annotations.FollowersStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", new FollowersBinding(module));
    map.contributeProvidesBinding("@com.solvotec.annotations.BlockingStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", new BlockingFellowsBinding(module));
    map.contributeProvidesBinding("@com.solvotec.annotations.MutualFellowsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", new MutualFollowsBinding(module));
    map.contributeProvidesBinding("@com.solvotec.annotations.LastActiveFollowingFellowsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", new LastActiveFollowingBinding(module));
    map.contributeProvidesBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.MyTopics>", new MyTopicsCacheBinding(module));
    map.contributeProvidesBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.quizzy.api.response.InventoryResponse>", new InventoryResponseCacheBinding(module));
  }

  /**
   * Used when the graph is built without a module instance; PlayerModule has no fields, so a fresh
   * instance behaves the same as any other.
   */
  @Override public PlayerModule newModule() {
    return new PlayerModule();
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayerManager}.
   */
  public static final class PlayerManagerBinding extends ProvidesBinding<PlayerManager> implements Provider<PlayerManager> {
    /**
     * Receiver for providePlayerManager; set once in the constructor and shared with every other
     * binding made in the same getBindings call.
     */
    private final PlayerModule module;
    /**
     * Each Binding field below stays null until attach runs. After that, each one stands for one
     * parameter of providePlayerManager.
     */
    private Binding<AuthenticationService> authenticationService;
    private Binding<ClientConfig> buildInfo;
    private Binding<String> deviceId;
    private Binding<ApiCookie> apiCookie;
    private Binding<FellowsStore> fellowsStore;
    private Binding<PlayerManager.LoginListener> loginListener;
    private Binding<Converter> converter;
    private Binding<AbService> abService;
    private Binding<PlayerService> playerService;
    private Binding<TopicsManager> topicsManager;
    private Binding<IronBankCache<MyTopics>> myTopicsCache;
    private Binding<DiskCacheFactory> diskCacheFactory;
    private Binding<GPNSManager> gpnsManager;

    public PlayerManagerBinding(PlayerModule module) {
      // IS_SINGLETON makes Dagger keep the first PlayerManager returned, so providePlayerManager
      // runs once and later requests get that same instance. The last two arguments name the
      // module class and method for error messages.
      super("com.solvotec.service.model.player.PlayerManager", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayerManager");
      this.module = module;
      // Marks the binding as library, so graph validation does not report it when nothing in the
      // graph injects a PlayerManager.
      setLibrary(true);
    }

    /**
     * Runs during linking, before any get. Each requestBinding looks a key up, names PlayerModule
     * as the requester for error messages, and passes this class's loader for loading the key's
     * type. The casts are unchecked, so the key string alone decides which binding comes back.
     */
    @Override public void attach(Linker linker) {
      authenticationService = (Binding<AuthenticationService>) linker.requestBinding("com.solvotec.service.model.player.api.AuthenticationService", PlayerModule.class, getClass().getClassLoader());
      buildInfo = (Binding<ClientConfig>) linker.requestBinding("com.solvotec.service.rest.BuildInfo", PlayerModule.class, getClass().getClassLoader());
      // The device id and the cookie are requested with qualifier prefixes, so a plain String or
      // ApiCookie binding elsewhere in the graph is not used for them.
      deviceId = (Binding<String>) linker.requestBinding("@com.solvotec.logic.base.api.DeviceId()/java.lang.String", PlayerModule.class, getClass().getClassLoader());
      apiCookie = (Binding<ApiCookie>) linker.requestBinding("@com.solvotec.service.rest.AuthCookie()/com.solvotec.service.rest.ApiCookie", PlayerModule.class, getClass().getClassLoader());
      fellowsStore = (Binding<FellowsStore>) linker.requestBinding("com.solvotec.service.model.player.FellowsStore", PlayerModule.class, getClass().getClassLoader());
      loginListener = (Binding<PlayerManager.LoginListener>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager$LoginListener", PlayerModule.class, getClass().getClassLoader());
      converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", PlayerModule.class, getClass().getClassLoader());
      abService = (Binding<AbService>) linker.requestBinding("com.solvotec.service.model.abtesting.api.AbService", PlayerModule.class, getClass().getClassLoader());
      playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayerModule.class, getClass().getClassLoader());
      topicsManager = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", PlayerModule.class, getClass().getClassLoader());
      // This is the key MyTopicsCacheBinding registers, so PlayerManager depends on the topics
      // cache built by this same module.
      myTopicsCache = (Binding<IronBankCache<MyTopics>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.MyTopics>", PlayerModule.class, getClass().getClassLoader());
      diskCacheFactory = (Binding<DiskCacheFactory>) linker.requestBinding("com.solvotec.store.DiskCacheFactory", PlayerModule.class, getClass().getClassLoader());
      gpnsManager = (Binding<GPNSManager>) linker.requestBinding("com.solvotec.service.model.gpns.GPNSManager", PlayerModule.class, getClass().getClassLoader());
    }

    /**
     * Reports all thirteen requested bindings so Dagger can check that each one resolves and can
     * link them first. A binding left out here would be skipped by those checks.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(authenticationService);
      getBindings.add(buildInfo);
      getBindings.add(deviceId);
      getBindings.add(apiCookie);
      getBindings.add(fellowsStore);
      getBindings.add(loginListener);
      getBindings.add(converter);
      getBindings.add(abService);
      getBindings.add(playerService);
      getBindings.add(topicsManager);
      getBindings.add(myTopicsCache);
      getBindings.add(diskCacheFactory);
      getBindings.add(gpnsManager);
    }

    @Override public PlayerManager get() {
      // Values are passed positionally, so the order here must match the parameter order of
      // providePlayerManager. Singleton dependencies hand back their cached instance rather than
      // being rebuilt.
      return module.providePlayerManager(authenticationService.get(), buildInfo.get(), deviceId.get(), apiCookie.get(), fellowsStore.get(), loginListener.get(), converter.get(), abService.get(), playerService.get(), topicsManager.get(), myTopicsCache.get(), diskCacheFactory.get(), gpnsManager.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayerTopicsManager}.
   */
  public static final class PlayerTopicsManagerBinding extends ProvidesBinding<PlayerTopicsManager> implements Provider<PlayerTopicsManager> {
    /**
     * Receiver for providePlayerTopicsManager.
     */
    private final PlayerModule module;
    private Binding<PlayerManager> playerManager;

    public PlayerTopicsManagerBinding(PlayerModule module) {
      // Also a singleton. Since providePlayerTopicsManager returns the PlayerManager itself, this
      // key and the PlayerManager key give the same object.
      super("com.solvotec.service.model.topics.PlayerTopicsManager", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayerTopicsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Depends only on the PlayerManager key registered by PlayerManagerBinding in this adapter.
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(playerManager);
    }

    @Override public PlayerTopicsManager get() {
      // If no PlayerManager exists yet, this call creates it through PlayerManagerBinding first.
      return module.providePlayerTopicsManager(playerManager.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayer}.
   */
  public static final class FullPlayerBinding extends ProvidesBinding<Player> implements Provider<Player> {
    private final PlayerModule module;
    private Binding<PlayerManager> playerManager;

    public FullPlayerBinding(PlayerModule module) {
      // NOT_SINGLETON means each injection calls providePlayer again. Callers get whatever player
      // the PlayerManager returns at that moment rather than a value cached at first use.
      // Consumers must ask for the FullPlayer key to reach this binding.
      super("com.solvotec.entities.player.FullPlayer", NOT_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayer");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The PlayerManager binding is a singleton, so repeated get calls all ask the same manager.
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(playerManager);
    }

    @Override public Player get() {
      return module.providePlayer(playerManager.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayerFollowings}.
   */
  public static final class FollowingsBinding extends ProvidesBinding<IronBankCache<FellowsStore.PlayerFellows>> implements Provider<IronBankCache<FellowsStore.PlayerFellows>> {
    private final PlayerModule module;
    /**
     * Requested under the IronBank key and passed to the module as the CacheStoreFactory that
     * creates the store.
     */
    private Binding<CacheStoreFactory> ironBank;
    private Binding<PlayerService> playerService;

    public FollowingsBinding(PlayerModule module) {
      // A consumer receives this store only if it qualifies its IronBankCache of PlayerFellows
      // with FollowingsStore. IS_SINGLETON means the store is created once.
      super("@com.solvotec.annotations.FollowingsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayerFollowings");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // All five fellows bindings request the same two keys; only the qualifier and the provider
      // method they call differ.
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", PlayerModule.class, getClass().getClassLoader());
      playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ironBank);
      getBindings.add(playerService);
    }

    @Override public IronBankCache<FellowsStore.PlayerFellows> get() {
      // providePlayerFollowings builds the store named following, with the FOLLOWING fellow type.
      return module.providePlayerFollowings(ironBank.get(), playerService.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayerFollowers}.
   */
  public static final class FollowersBinding extends ProvidesBinding<IronBankCache<FellowsStore.PlayerFellows>> implements Provider<IronBankCache<FellowsStore.PlayerFellows>> {
    private final PlayerModule module;
    private Binding<CacheStoreFactory> ironBank;
    private Binding<PlayerService> playerService;

    public FollowersBinding(PlayerModule module) {
      // Same shape as FollowingsBinding. The FollowersStore qualifier selects this store, which
      // the module names followers and gives the FOLLOWERS type.
      super("@com.solvotec.annotations.FollowersStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayerFollowers");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", PlayerModule.class, getClass().getClassLoader());
      playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ironBank);
      getBindings.add(playerService);
    }

    @Override public IronBankCache<FellowsStore.PlayerFellows> get() {
      // Shares the factory and PlayerService instances with the other fellows bindings when those
      // are singletons, but yields a separate store.
      return module.providePlayerFollowers(ironBank.get(), playerService.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayerBlocking}.
   */
  public static final class BlockingFellowsBinding extends ProvidesBinding<IronBankCache<FellowsStore.PlayerFellows>> implements Provider<IronBankCache<FellowsStore.PlayerFellows>> {
    private final PlayerModule module;
    private Binding<CacheStoreFactory> ironBank;
    private Binding<PlayerService> playerService;

    public BlockingFellowsBinding(PlayerModule module) {
      // The BlockingStore qualifier selects the store named blocking, built with the BLOCKING
      // fellow type.
      super("@com.solvotec.annotations.BlockingStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayerBlocking");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", PlayerModule.class, getClass().getClassLoader());
      playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ironBank);
      getBindings.add(playerService);
    }

    @Override public IronBankCache<FellowsStore.PlayerFellows> get() {
      // Runs once, because the binding is a singleton.
      return module.providePlayerBlocking(ironBank.get(), playerService.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayerMutualFollows}.
   */
  public static final class MutualFollowsBinding extends ProvidesBinding<IronBankCache<FellowsStore.PlayerFellows>> implements Provider<IronBankCache<FellowsStore.PlayerFellows>> {
    private final PlayerModule module;
    private Binding<CacheStoreFactory> ironBank;
    private Binding<PlayerService> playerService;

    public MutualFollowsBinding(PlayerModule module) {
      // The qualifier is MutualFellowsStore, while the method is providePlayerMutualFollows and
      // the store is named mutual_follows with the MUTUAL_PEOPLE type.
      super("@com.solvotec.annotations.MutualFellowsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayerMutualFollows");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", PlayerModule.class, getClass().getClassLoader());
      playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ironBank);
      getBindings.add(playerService);
    }

    @Override public IronBankCache<FellowsStore.PlayerFellows> get() {
      // Same two dependencies as the other fellows bindings, in the order the provider method
      // declares them.
      return module.providePlayerMutualFollows(ironBank.get(), playerService.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#providePlayerLastActiveFollowing}.
   */
  public static final class LastActiveFollowingBinding extends ProvidesBinding<IronBankCache<FellowsStore.PlayerFellows>> implements Provider<IronBankCache<FellowsStore.PlayerFellows>> {
    private final PlayerModule module;
    private Binding<CacheStoreFactory> ironBank;
    private Binding<PlayerService> playerService;

    public LastActiveFollowingBinding(PlayerModule module) {
      // The LastActiveFollowingFellowsStore qualifier selects the store named
      // last_active_following, built with the LAST_ACTIVE_FOLLOWING type.
      super("@com.solvotec.annotations.LastActiveFollowingFellowsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "providePlayerLastActiveFollowing");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", PlayerModule.class, getClass().getClassLoader());
      playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ironBank);
      getBindings.add(playerService);
    }

    @Override public IronBankCache<FellowsStore.PlayerFellows> get() {
      // Runs once, because the binding is a singleton.
      return module.providePlayerLastActiveFollowing(ironBank.get(), playerService.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#provideMyTopicsCache}.
   */
  public static final class MyTopicsCacheBinding extends ProvidesBinding<IronBankCache<MyTopics>> implements Provider<IronBankCache<MyTopics>> {
    private final PlayerModule module;
    private Binding<CacheStoreFactory> ironBank;
    private Binding<TopicsService> topicsService;

    public MyTopicsCacheBinding(PlayerModule module) {
      // The key is unqualified and is the same string PlayerManagerBinding requests, so the
      // singleton cache made here is the one handed to PlayerManager.
      super("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.MyTopics>", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "provideMyTopicsCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", PlayerModule.class, getClass().getClassLoader());
      // This cache is built from the topics service, where the fellows caches use PlayerService.
      topicsService = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ironBank);
      getBindings.add(topicsService);
    }

    @Override public IronBankCache<MyTopics> get() {
      return module.provideMyTopicsCache(ironBank.get(), topicsService.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.PlayerModule#provideInventoryResponseCache}.
   */
  public static final class InventoryResponseCacheBinding extends ProvidesBinding<IronBankCache<InventoryResponse>> implements Provider<IronBankCache<InventoryResponse>> {
    private final PlayerModule module;
    private Binding<CacheStoreFactory> ironBank;
    private Binding<QuizzyService> quizzyService;

    public InventoryResponseCacheBinding(PlayerModule module) {
      // Unqualified key. No other binding in this module requests it, so only other parts of the
      // graph consume it, and setLibrary keeps validation quiet if none do.
      super("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.quizzy.api.response.InventoryResponse>", IS_SINGLETON, "com.solvotec.logic.base.module.PlayerModule", "provideInventoryResponseCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", PlayerModule.class, getClass().getClassLoader());
      // The QuizzyService binding must come from outside this module; the incomplete module flag
      // allows that.
      quizzyService = (Binding<QuizzyService>) linker.requestBinding("com.solvotec.service.model.quizzy.api.QuizzyService", PlayerModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ironBank);
      getBindings.add(quizzyService);
    }

    @Override public IronBankCache<InventoryResponse> get() {
      // Returns the store named inventory_response, created once through the injected factory.
      return module.provideInventoryResponseCache(ironBank.get(), quizzyService.get());
    }
  }
}
