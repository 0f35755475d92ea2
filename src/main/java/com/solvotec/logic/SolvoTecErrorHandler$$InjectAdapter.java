/*
 * Dagger binding for the singleton error handler, which wires in a Router, a PlayerManager and a
 * qualified Class. attach resolves the three keys and getDependencies reports them. get passes
 * their values to the constructor in that order, and attach must run before get.
 */
package com.solvotec.logic;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} implementation for
 * {@link com.solvotec.logic.SolvoTecErrorHandler}.
 */
public final class SolvoTecErrorHandler$$InjectAdapter extends Binding<SolvoTecErrorHandler> implements Provider<SolvoTecErrorHandler> {
  private Binding<Router> routerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  /**
   * A raw Class type. Which class it holds depends on whatever provides the qualified key.
   */
  private Binding<Class> errorSceneBinding;

  public SolvoTecErrorHandler$$InjectAdapter() {
    // IS_SINGLETON keeps one handler for the whole graph, so state set later through
    // setMainActivity is shared by every user.
    super("com.solvotec.logic.SolvoTecErrorHandler", "members/com.solvotec.logic.SolvoTecErrorHandler", IS_SINGLETON, SolvoTecErrorHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SolvoTecErrorHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SolvoTecErrorHandler.class, getClass().getClassLoader());
    // The key carries the ErrorHandlerScene qualifier prefix, so only a binding provided under
    // that qualifier matches, not a plain java.lang.Class binding.
    errorSceneBinding = (Binding<Class>) linker.requestBinding("@com.solvotec.ui.annotations.ErrorHandlerScene()/java.lang.Class", SolvoTecErrorHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(errorSceneBinding);
  }

  @Override
  public SolvoTecErrorHandler get() {
    return new SolvoTecErrorHandler(routerBinding.get(), playerManagerBinding.get(), errorSceneBinding.get());
  }

}
