/*
 * Supplies PopupHandler instances to a Dagger 1 object graph. attach resolves the Router and
 * Bundler bindings from the linker, getDependencies reports both as constructor dependencies, and
 * get builds a handler from their current values. attach must run before get, since both binding
 * fields are null until then.
 */
package com.solvotec.logic.profile;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PopupHandler$$InjectAdapter extends Binding<PopupHandler> implements Provider<PopupHandler> {
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;

  public PopupHandler$$InjectAdapter() {
    // The two keys name the type for lookup and for member injection; NOT_SINGLETON makes every
    // get call construct a fresh handler.
    super("com.solvotec.logic.profile.PopupHandler", "members/com.solvotec.logic.profile.PopupHandler", NOT_SINGLETON, PopupHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PopupHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", PopupHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
  }

  @Override
  public PopupHandler get() {
    return new PopupHandler(routerBinding.get(), bundlerBinding.get());
  }

}
