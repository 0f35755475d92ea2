/*
 * Wires GameServiceModule into the dependency graph: it creates the module and registers one
 * binding for GameService. That binding asks the linker for a RestAdapter binding and then calls
 * providePlayerService with the adapter it yields. The calls have a fixed order: attach must run
 * before get, because the adapter field is null until attach fills it.
 */
package com.solvotec.service.model.game;

import com.solvotec.service.model.game.api.GameService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class GameServiceModule$$ModuleAdapter extends ModuleAdapter<GameServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GameServiceModule$$ModuleAdapter() {
    // The last two flags match complete = false and library = true on GameServiceModule.
    super(GameServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public GameServiceModule newModule() {
    return new GameServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, GameServiceModule module) {
    // The key is the fully qualified name of GameService, the same string the binding passes to
    // its super constructor.
    map.contributeProvidesBinding("com.solvotec.service.model.game.api.GameService", new ProvidePlayerServiceProvidesAdapter(module));
  }

  /**
   * Binding for {@link GameServiceModule#providePlayerService(retrofit.RestAdapter)}.
   */
  public static final class  ProvidePlayerServiceProvidesAdapter extends ProvidesBinding<GameService> implements Provider<GameService> {
    private final GameServiceModule module;
    private Binding<RestAdapter> adapter;
    public  ProvidePlayerServiceProvidesAdapter(GameServiceModule module) {
       // The true flag marks the binding as a singleton, matching @Singleton on
       // providePlayerService; the module and method names identify where the value comes from.
       super("com.solvotec.service.model.game.api.GameService", true, "com.solvotec.service.model.game.GameServiceModule", "providePlayerService");
      this.module = module;
      // Mirrors library = true on the module.
      setLibrary(true);
    }
    @Override public void attach(Linker linker) {
    // The RestAdapter binding is looked up by its class-name key; the cast is unchecked.
    adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", GameServiceModule.class, getClass().getClassLoader());
    }
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the adapter as a dependency lets the linker make sure a RestAdapter binding
      // exists before get is used.
      getBindings.add(adapter);
    }
    @Override public GameService get() {
    return module.providePlayerService(adapter.get());    }
  }

}
