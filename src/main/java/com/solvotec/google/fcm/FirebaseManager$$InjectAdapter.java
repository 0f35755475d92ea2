/*
 * Dagger 1 binding that builds a FirebaseManager by constructor injection, with a Context as its
 * only dependency. The linker calls attach first to resolve that Context binding, getDependencies
 * reports it as a get-time dependency, and get then passes its current value to the constructor.
 */
package com.solvotec.google.fcm;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FirebaseManager$$InjectAdapter extends Binding<FirebaseManager> implements Provider<FirebaseManager> {
  private Binding<Context> contextBinding;

  public FirebaseManager$$InjectAdapter() {
    // The false singleton flag leaves the binding unscoped, so each call to get builds a new
    // FirebaseManager.
    super("com.solvotec.google.fcm.FirebaseManager", "members/com.solvotec.google.fcm.FirebaseManager", false, com.solvotec.google.fcm.FirebaseManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", com.solvotec.google.fcm.FirebaseManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }

  @Override
  public com.solvotec.google.fcm.FirebaseManager get() {
    return new com.solvotec.google.fcm.FirebaseManager(contextBinding.get());
  }

}
