/*
 * Creates RotationHandler for the Dagger object graph through its four-argument constructor.
 * attach resolves bindings for the context, router, toaster and shared preferences, and
 * getDependencies lists all four as construction dependencies. get() reads each binding and passes
 * the values in constructor order. There is no field injection step, so nothing is set after
 * construction.
 */
package com.solvotec.ui.rotation;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.ui.Toaster;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RotationHandler$$InjectAdapter extends Binding<RotationHandler> implements Provider<RotationHandler> {
  
  private Binding<Context> context;
  private Binding<Router> router;
  private Binding<Toaster> toaster;
  private Binding<SharedPreferences> preferences;

  @SuppressWarnings("unchecked")
  public RotationHandler$$InjectAdapter() {
    // The false flag means no single instance is kept, so each get() builds a new handler.
    super("com.solvotec.ui.rotation.RotationHandler", "members/com.solvotec.ui.rotation.RotationHandler", false, RotationHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", RotationHandler.class, getClass().getClassLoader());
    router = (Binding<Router>)linker.requestBinding("com.solvotec.ui.router.Router", RotationHandler.class, getClass().getClassLoader());
    toaster = (Binding<Toaster>)linker.requestBinding("com.solvotec.ui.Toaster", RotationHandler.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>)linker.requestBinding("android.content.SharedPreferences", RotationHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
    // These go into the construction set, not the members set, because they are constructor
    // arguments.
    get.add(context);
    get.add(router);
    get.add(toaster);
    get.add(preferences);
  }

  @Override
  public RotationHandler get() {
    // The argument order must match the RotationHandler constructor: context, router, toaster,
    // preferences.
    return new RotationHandler(context.get(), router.get(), toaster.get(), preferences.get());
  }

}
