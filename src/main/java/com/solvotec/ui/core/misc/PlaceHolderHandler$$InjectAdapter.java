/*
 * Dagger binding that builds PlaceHolderHandler through its constructor. attach asks the linker
 * for the Application binding, and getDependencies reports that binding to the graph. get then
 * passes the resolved Application to the constructor, so attach must run before get, because get
 * dereferences the field that attach sets.
 */
package com.solvotec.ui.core.misc;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Creates the binder for the Place Holder Handler.
 */
public final class PlaceHolderHandler$$InjectAdapter extends Binding<PlaceHolderHandler> implements Provider<PlaceHolderHandler> {
  private Binding<Application> application;

  public PlaceHolderHandler$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag and the
    // class requiring it; with false, each get builds a new handler.
    super("com.solvotec.ui.core.misc.PlaceHolderHandler", "members/com.solvotec.ui.core.misc.PlaceHolderHandler", false, PlaceHolderHandler.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    application = (Binding<Application>)linker.requestBinding("android.app.Application", PlaceHolderHandler.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override public PlaceHolderHandler get() {
    return new PlaceHolderHandler(application.get());
  }

}
