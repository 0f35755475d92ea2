/*
 * Supplies Dagger 1 with StartHandler objects: attach looks up the Router, LoginAndSignUpHelper
 * and Bundler bindings, getDependencies reports them to the graph, and get builds a StartHandler
 * from their current values. The linker must call attach before get, because get reads the three
 * binding fields that attach fills.
 */
package com.solvotec.logic.login;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import com.solvotec.logic.login.LoginAndSignUpHelper;

/**
 * Creates {@code com.solvotec.logic.login.StartHandler} instances from their injected dependencies.
 */
public final class StartHandler$$InjectAdapter extends Binding
        implements Provider {
  private Binding<Router> routerBinding;
  private Binding<LoginAndSignUpHelper> loginHelperBinding;
  private Binding<Bundler> bundlerBinding;

  public StartHandler$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, and get builds a new StartHandler on
    // each call.
    super("com.solvotec.logic.login.StartHandler", "members/com.solvotec.logic.login.StartHandler", false, StartHandler.class);
  }

  @Override public final void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", StartHandler.class, getClass().getClassLoader());
    loginHelperBinding = (Binding<LoginAndSignUpHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpHelper", StartHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", StartHandler.class, getClass().getClassLoader());
  }

  /**
   * Only constructor dependencies go into getBindings; injectMembersBindings is left untouched
   * because nothing is injected into fields.
   */
  @Override public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(loginHelperBinding);
    getBindings.add(bundlerBinding);
  }

  @Override public final Object get() {
    return new StartHandler(routerBinding.get(), loginHelperBinding.get(), bundlerBinding.get());
  }

}
