/*
 * Supplies DrawerHandler to the Dagger graph. attach looks up the Class bound under the
 * ChatDrawerScene qualifier, and get passes that class to the DrawerHandler constructor, which
 * rejects any class that is not a Fragment. attach has to run before get.
 */
package com.solvotec.ui;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DrawerHandler$$InjectAdapter extends Binding<DrawerHandler> implements Provider<DrawerHandler> {
  private Binding<Class> chatDrawerType;

  public DrawerHandler$$InjectAdapter() {
    super("com.solvotec.ui.DrawerHandler", "members/com.solvotec.ui.DrawerHandler", true, DrawerHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    chatDrawerType = (Binding<Class>) linker.requestBinding("@com.solvotec.ui.annotations.ChatDrawerScene()/java.lang.Class", DrawerHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(chatDrawerType);
  }

  @Override
  public DrawerHandler get() {
    return new DrawerHandler(chatDrawerType.get());
  }
}
