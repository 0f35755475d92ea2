/*
 * Describes TournamentServiceModule to the Dagger runtime. The constructor declares the module as
 * incomplete and as a library with no injects, includes or static injections, and getBindings adds
 * a single provides binding for TournamentService. That binding asks the linker for a RestAdapter
 * in attach, reports it as its only dependency, and in get passes the resolved adapter to the
 * module's provideTournamentService method.
 */
package com.solvotec.service.model.tournaments;

import com.solvotec.service.model.tournaments.api.TournamentService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@code @Provides} methods for TournamentServiceModule.
 *
 */
public final class TournamentServiceModule$$ModuleAdapter extends ModuleAdapter<TournamentServiceModule> {
  /**
   * Empty: the module injects no entry points, static fields or included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TournamentServiceModule$$ModuleAdapter() {
    // Not complete, so the RestAdapter it needs can come from another module; as a library, unused
    // bindings are not reported as errors.
    super(TournamentServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public TournamentServiceModule newModule() {
    return new TournamentServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, TournamentServiceModule module) {
    // Registers the provider under the fully qualified TournamentService key, the same key the
    // manager's adapter requests.
    map.contributeProvidesBinding("com.solvotec.service.model.tournaments.api.TournamentService", new ProvideTournamentServiceProvidesAdapter(module));
  }

  /**
   * A {@code Binding<TournamentService>} which delegates to a {@link com.solvotec.service.model.tournaments.TournamentServiceModule#provideTournamentService}.
   */
  public static final class ProvideTournamentServiceProvidesAdapter extends ProvidesBinding<TournamentService> implements Provider<TournamentService> {
    /**
     * The module instance whose provideTournamentService method builds the service.
     */
    private final TournamentServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideTournamentServiceProvidesAdapter(TournamentServiceModule module) {
      // true marks the binding as a singleton, matching @Singleton on the provides method; the
      // last two arguments name the module class and the method for error messages.
      super("com.solvotec.service.model.tournaments.api.TournamentService", true, "com.solvotec.service.model.tournaments.TournamentServiceModule", "provideTournamentService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The module's RestAdapter parameter is resolved from whatever module binds
      // retrofit.RestAdapter.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", TournamentServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public TournamentService get() {
      // Because the binding is a singleton, this runs once and the linker reuses the result.
      return module.provideTournamentService(restAdapter.get());
    }
  }
}
