/*
 * Registers four Retrofit-backed service interfaces, one per nested adapter class, in a dependency
 * graph for PlayerServiceModule. getBindings places one adapter per service key in the group. The
 * graph then calls each adapter's attach to resolve a RestAdapter binding, collects that binding
 * through getDependencies, and calls get, which passes the resolved RestAdapter to the matching
 * module method. All four adapters share the module instance handed to getBindings, and every one
 * depends only on RestAdapter.
 */
package com.solvotec.service.model.player;

import com.solvotec.service.model.mysterybox.MysteryBoxService;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.ProfileService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@code @Provides} methods for PlayerServiceModule.
 */
public final class PlayerServiceModule$$ModuleAdapter extends ModuleAdapter<PlayerServiceModule> {
  /**
   * The module lists no injected types, no static injections and no included modules, so the graph
   * gets only the provides bindings contributed in getBindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PlayerServiceModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true, mirroring the module
    // annotation; complete false means RestAdapter may be bound by another module in the same
    // graph.
    super(PlayerServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public PlayerServiceModule newModule() {
    // The graph builds the module through this no-argument constructor and passes it to
    // getBindings, where each adapter keeps a reference to it.
    return new PlayerServiceModule();
  }

  /**
   * Binding keys are fully qualified type names as plain strings and must equal the strings
   * consumers request, such as "com.solvotec.service.model.player.api.PlayerService" in
   * PlayerStore$$InjectAdapter. Moving or renaming an interface without editing these strings
   * breaks the lookup.
   */
  @Override public void getBindings(BindingsGroup map, PlayerServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.player.api.AuthenticationService", new ProvideAuthenticationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.service.model.player.api.PlayerService", new ProvidePlayerServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.service.model.player.api.ProfileService", new ProvideProfileServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.service.model.mysterybox.MysteryBoxService", new ProvideMysteryBoxServiceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method.
   * {@link com.solvotec.service.model.player.PlayerServiceModule#provideAuthenticationService}
   */
  public static final class ProvideAuthenticationServiceProvidesAdapter extends ProvidesBinding<AuthenticationService> implements Provider<AuthenticationService> {
    private final PlayerServiceModule module;
    /**
     * Stays null until attach runs, so get called before linking would fail with a
     * NullPointerException.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideAuthenticationServiceProvidesAdapter(PlayerServiceModule module) {
      // The arguments are the provided key, the singleton flag (true because the method is
      // @Singleton), and the module class and method name that identify where the binding comes
      // from.
      super("com.solvotec.service.model.player.api.AuthenticationService", true, "com.solvotec.service.model.player.PlayerServiceModule", "provideAuthenticationService");
      this.module = module;
      // A library binding is not reported as unused when no injection point in the graph requests
      // it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key must be the exact string "retrofit.RestAdapter"; with complete false, a
      // RestAdapter binding missing from every module surfaces only when the graph links this
      // request.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting restAdapter here lets graph validation check that the RestAdapter binding exists
      // and is not part of a cycle.
      getBindings.add(restAdapter);
    }

    @Override public AuthenticationService get() {
      // Because the singleton flag was set, the graph reuses the first returned instance, so the
      // module method runs at most once per graph.
      return module.provideAuthenticationService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   * {@link com.solvotec.service.model.player.PlayerServiceModule#providePlayerService}
   */
  public static final class ProvidePlayerServiceProvidesAdapter extends ProvidesBinding<PlayerService> implements Provider<PlayerService> {
    private final PlayerServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidePlayerServiceProvidesAdapter(PlayerServiceModule module) {
      // Same pattern as the authentication adapter; only the key and the module method called in
      // get differ.
      super("com.solvotec.service.model.player.api.PlayerService", true, "com.solvotec.service.model.player.PlayerServiceModule", "providePlayerService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public PlayerService get() {
      return module.providePlayerService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   * {@link com.solvotec.service.model.player.PlayerServiceModule#provideProfileService}
   */
  public static final class ProvideProfileServiceProvidesAdapter extends ProvidesBinding<ProfileService> implements Provider<ProfileService> {
    private final PlayerServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideProfileServiceProvidesAdapter(PlayerServiceModule module) {
      // Same pattern again, keyed on ProfileService and calling provideProfileService.
      super("com.solvotec.service.model.player.api.ProfileService", true, "com.solvotec.service.model.player.PlayerServiceModule", "provideProfileService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public ProfileService get() {
      return module.provideProfileService(restAdapter.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   * {@link com.solvotec.service.model.player.PlayerServiceModule#provideMysteryBoxService}
   */
  public static final class ProvideMysteryBoxServiceProvidesAdapter extends ProvidesBinding<MysteryBoxService> implements Provider<MysteryBoxService> {
    private final PlayerServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideMysteryBoxServiceProvidesAdapter(PlayerServiceModule module) {
      // This key lives in the mysterybox package, unlike the other three, so consumers must
      // request the mysterybox interface name, not a player.api one.
      super("com.solvotec.service.model.mysterybox.MysteryBoxService", true, "com.solvotec.service.model.player.PlayerServiceModule", "provideMysteryBoxService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public MysteryBoxService get() {
      // Each call to restAdapter.get() passes the graph's shared RestAdapter, so all four services
      // use the same Retrofit configuration.
      return module.provideMysteryBoxService(restAdapter.get());
    }
  }
}
