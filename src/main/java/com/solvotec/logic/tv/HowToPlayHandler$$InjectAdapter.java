/*
 * Supplies HowToPlayHandler instances to the Dagger 1 graph. attach looks up the router and drawer
 * handler bindings, getDependencies reports them, and get builds a new handler from their current
 * values.
 */
package com.solvotec.logic.tv;

import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HowToPlayHandler$$InjectAdapter extends Binding<HowToPlayHandler> implements Provider<HowToPlayHandler> {
  private Binding<Router> router;
  private Binding<DrawerHandler> drawerHandler;

  public HowToPlayHandler$$InjectAdapter() {
    // false marks the binding as not a singleton, so every get constructs a new handler.
    super("com.solvotec.logic.tv.HowToPlayHandler", "members/com.solvotec.logic.tv.HowToPlayHandler", false, HowToPlayHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", HowToPlayHandler.class, getClass().getClassLoader());
    drawerHandler = (Binding<DrawerHandler>) linker.requestBinding("com.solvotec.ui.DrawerHandler", HowToPlayHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(router);
    getBindings.add(drawerHandler);
  }

  @Override
  public HowToPlayHandler get() {
    // Arguments follow the constructor's order: the router first, then the drawer handler.
    HowToPlayHandler result = new HowToPlayHandler(router.get(), drawerHandler.get());
    return result;
  }

}
