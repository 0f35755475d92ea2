/*
 * Registers CardModule's single provider with a Dagger 1 graph without reflection. The adapter
 * describes the module (no injects, no static injections, BaseCardModule included, incomplete,
 * library) and contributes one binding keyed by the MutualFollowHandler class name. That binding
 * resolves Router and Bundler from the linker in attach, reports them as dependencies for graph
 * checks, and on each get calls the module's provider method with their current values.
 */
package com.solvotec.ui.client.module;

import com.solvotec.logic.profile.cards.MutualFollowHandler;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.BaseCardModule;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and its bindings.
 */
public final class CardModule$$ModuleAdapter extends ModuleAdapter<CardModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { BaseCardModule.class };

  public CardModule$$ModuleAdapter() {
    // Arguments follow ModuleAdapter's order: module class, injects, static injections, overrides
    // false, includes, complete false, library true; these must agree with the annotation on
    // CardModule.
    super(CardModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public CardModule newModule() {
    return new CardModule();
  }

  @Override public void getBindings(BindingsGroup map, CardModule module) {
    // The key is the plain class name with no qualifier prefix, so it answers unqualified
    // MutualFollowHandler requests.
    map.contributeProvidesBinding("com.solvotec.logic.profile.cards.MutualFollowHandler", new ProvideMutualFollowHandlerProvidesAdapter(module));
  }

  /**
   * A provides adapter from {@link CardModule#provideMutualFollowHandler(Router, Bundler)}.
   */
  public static final class ProvideMutualFollowHandlerProvidesAdapter extends ProvidesBinding<MutualFollowHandler> implements Provider<MutualFollowHandler> {
    private final CardModule module;
    private Binding<Router> router;
    private Binding<Bundler> bundler;

    public ProvideMutualFollowHandlerProvidesAdapter(CardModule module) {
      // false makes the binding unscoped, so every get builds a new handler; the last two strings
      // name the module and method the binding comes from.
      super("com.solvotec.logic.profile.cards.MutualFollowHandler", false, "com.solvotec.ui.client.module.CardModule", "provideMutualFollowHandler");
      this.module = module;
      // Matches library = true on the module, so this binding going unused is not reported.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Must run before get, since router and bundler stay null until attach fills them;
      // CardModule.class is passed as the requester so a missing binding is reported against this
      // module.
      router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", CardModule.class, getClass().getClassLoader());
      bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", CardModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing both lets the graph check that Router and Bundler are bound somewhere, which
      // matters because the module itself is marked incomplete.
      getBindings.add(router);
      getBindings.add(bundler);
    }

    @Override public MutualFollowHandler get() {
      return module.provideMutualFollowHandler(router.get(), bundler.get());
    }
  }
}
