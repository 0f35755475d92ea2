/*
 * Dagger 1 adapter that registers TournamentRewardServiceModule's single provider method with the
 * object graph. getBindings contributes one provides-binding keyed by the service's fully
 * qualified name. When the linker attaches that binding, it requests the RestAdapter binding and
 * reports it as its only dependency. On get, it calls the module's provider method with the
 * resolved adapter.
 */
package com.solvotec.service.model.tournamentreward;

import com.solvotec.service.model.tournamentreward.api.TournamentRewardService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manager of modules and their provided dependencies.
 */
public final class TournamentRewardServiceModule$$ModuleAdapter
    extends ModuleAdapter<TournamentRewardServiceModule> {
  /**
   * The module injects no classes, does no static injection and includes no other modules, so all
   * three arrays are empty.
   */
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public TournamentRewardServiceModule$$ModuleAdapter() {
    // Flags match the module annotation: not overriding, incomplete because RestAdapter is bound
    // elsewhere, and a library module.
    super(TournamentRewardServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public TournamentRewardServiceModule newModule() {
    return new TournamentRewardServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, TournamentRewardServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.tournamentreward.api.TournamentRewardService", new ProvideTournamentRewardServiceProvidesAdapter(module));
  }

  /**
   * A {@link Binding <TournamentRewardService>} used to inject
   * {@link TournamentRewardServiceModule}'s {@link TournamentRewardServiceModule#provideTournamentRewardService provideTournamentRewardService}.
   */
  public static final class ProvideTournamentRewardServiceProvidesAdapter extends ProvidesBinding<TournamentRewardService> implements Provider<TournamentRewardService> {
    private final TournamentRewardServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideTournamentRewardServiceProvidesAdapter(TournamentRewardServiceModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on the provider
      // method.
      super("com.solvotec.service.model.tournamentreward.api.TournamentRewardService", true, "com.solvotec.service.model.tournamentreward.TournamentRewardServiceModule", "provideTournamentRewardService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The adapter field stays null until the linker calls attach, so get depends on attach
      // having run first.
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", TournamentRewardServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override
    public TournamentRewardService get() {
      // Each call delegates to the module; the singleton flag set in the constructor lets Dagger
      // keep the first result.
      return module.provideTournamentRewardService(adapter.get());
    }
  }
}
