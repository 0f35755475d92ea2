/*
 * Registers ServerTimeModule with Dagger 1's runtime graph and exposes one singleton
 * ServerTimeManager binding. The constructor gives the ModuleAdapter base the module's settings,
 * including ServerTimeSerivceModule as an included module. getBindings adds one provides binding,
 * keyed by the ServerTimeManager class name. The graph must call that binding's attach before get,
 * because attach fills the timeService field that get reads.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeSerivceModule;
import com.solvotec.service.model.ServerTime.api.ServerTimeService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServerTimeModule$$ModuleAdapter extends ModuleAdapter<ServerTimeModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Listing ServerTimeSerivceModule here makes the graph install it together with this module.
   */
  private static final Class<?>[] INCLUDES = {
      ServerTimeSerivceModule.class,
  };

  public ServerTimeModule$$ModuleAdapter() {
    // The flags match the @Module declaration: overrides is false, complete is false and library
    // is true, so an unresolved ServerTimeService is not an error for this module alone.
    super(ServerTimeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ServerTimeModule newModule() {
    return new ServerTimeModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ServerTimeModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", new ProvideServerTimeManagerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideServerTimeManagerProvidesAdapter extends ProvidesBinding<ServerTimeManager>
      implements Provider<ServerTimeManager> {
    private final ServerTimeModule module;
    private Binding<ServerTimeService> timeService;

    public ProvideServerTimeManagerProvidesAdapter(ServerTimeModule module) {
      // The true argument marks the binding as singleton, matching @Singleton on the module
      // method, so the graph reuses one manager instead of calling the method for each injection.
      super("com.solvotec.service.model.ServerTime.api.ServerTimeManager", true, "com.solvotec.logic.base.module.ServerTimeModule", "provideServerTimeManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The key string must equal the one under which ServerTimeService is registered elsewhere in
      // the graph; ServerTimeModule.class is named as the requester in linking errors.
      timeService = (Binding<ServerTimeService>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeService", ServerTimeModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(timeService);
    }

    @Override
    public ServerTimeManager get() {
      // Reads timeService, which is null until attach has run, and hands the resolved service to
      // the module method.
      return module.provideServerTimeManager(timeService.get());
    }
  }
}
