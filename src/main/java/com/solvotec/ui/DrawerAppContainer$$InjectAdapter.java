/*
 * Supplies DrawerAppContainer instances to the Dagger object graph. attach asks the linker for the
 * DrawerHandler binding, getDependencies reports that binding, and get builds a container from the
 * handler the binding yields. attach must run before get, since drawerHandler stays null until
 * then.
 */
package com.solvotec.ui;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DrawerAppContainer$$InjectAdapter extends Binding<DrawerAppContainer> implements Provider<DrawerAppContainer> {
  private Binding<DrawerHandler> drawerHandler;

  public DrawerAppContainer$$InjectAdapter() {
    super("com.solvotec.ui.DrawerAppContainer", "members/com.solvotec.ui.DrawerAppContainer", true, DrawerAppContainer.class);
  }

  @Override
  public void attach(Linker linker) {
    drawerHandler = (Binding<DrawerHandler>) linker.requestBinding("com.solvotec.ui.DrawerHandler", DrawerAppContainer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(drawerHandler);
  }

  @Override
  public DrawerAppContainer get() {
    return new DrawerAppContainer(drawerHandler.get());
  }
}
