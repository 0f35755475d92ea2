/*
 * Registers DailyChallengesModule's single provider, the DailyChallengesManager, with the object
 * graph. getBindings adds one ProvidesBinding that holds the module instance. The linker calls
 * attach to resolve four dependency keys (service, disk cache factory, player manager, server time
 * manager), getDependencies to report them, and get to build the manager through the module
 * method. None of the four keys is served by this adapter, so other modules in the graph must
 * supply them before get runs.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesServiceModule;
import com.solvotec.service.model.dailychallenges.api.DailyChallengesService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.store.DiskCacheFactory;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter that contributes the bindings of {@link DailyChallengesModule}.
 */
public final class DailyChallengesModule$$ModuleAdapter extends ModuleAdapter<DailyChallengesModule> {
  /**
   * No entry-point types or static injections; the adapter exists only to contribute the manager
   * binding.
   */
  private static final String[] injectableTypes = new String[] {
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  /**
   * Loading this module also loads DailyChallengesServiceModule, which is where the service key is
   * expected to come from.
   */
  private static final Class<?>[] includedModules = new Class<?>[] {
      DailyChallengesServiceModule.class
  };

  public DailyChallengesModule$$ModuleAdapter() {
    // Incomplete and library flags match the @Module annotation, so unresolved dependency keys and
    // an unused manager are not reported as errors for this module alone.
    super(DailyChallengesModule.class, injectableTypes, staticInjections, false /*overrides*/,
        includedModules, false /*complete*/, true /*library*/);
  }

  public DailyChallengesModule newModule() {
    return new DailyChallengesModule();
  }

  public void getBindings(BindingsGroup map, DailyChallengesModule module) {
    // The key is the manager's full class name, which is the string any dependent requests.
    map.contributeProvidesBinding("com.solvotec.service.model.dailychallenges.DailyChallengesManager", new DailyChallengesManagerBinding(module));
  }

  public static final class DailyChallengesManagerBinding extends ProvidesBinding<DailyChallengesManager>
      implements Provider<DailyChallengesManager> {
    private final DailyChallengesModule module;
    private Binding<DailyChallengesService> service;
    private Binding<DiskCacheFactory> diskCacheFactory;
    private Binding<PlayerManager> playerManager;
    /**
     * Each of these fields stays null until attach assigns it.
     */
    private Binding<ServerTimeManager> serverTimeManager;

    public DailyChallengesManagerBinding(DailyChallengesModule module) {
      super("com.solvotec.service.model.dailychallenges.DailyChallengesManager", true, "com.solvotec.logic.base.module.DailyChallengesModule", "provideDailyChallengesManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The four lookups all name DailyChallengesModule as the requester, which identifies this
      // module when a key cannot be resolved.
      service = (Binding<DailyChallengesService>) linker.requestBinding("com.solvotec.service.model.dailychallenges.api.DailyChallengesService", DailyChallengesModule.class, getClass().getClassLoader());
      diskCacheFactory = (Binding<DiskCacheFactory>) linker.requestBinding("com.solvotec.store.DiskCacheFactory", DailyChallengesModule.class, getClass().getClassLoader());
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", DailyChallengesModule.class, getClass().getClassLoader());
      serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", DailyChallengesModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports all four keys so the graph's dependency checks see everything the manager needs.
      getBindings.add(service);
      getBindings.add(diskCacheFactory);
      getBindings.add(playerManager);
      getBindings.add(serverTimeManager);
    }

    @Override
    public DailyChallengesManager get() {
      // The argument order must match provideDailyChallengesManager(service, disk cache factory,
      // player manager, server time manager); a swap would not compile, because each type is
      // distinct.
      return module.provideDailyChallengesManager(service.get(), diskCacheFactory.get(), playerManager.get(), serverTimeManager.get());
    }
  }
}
