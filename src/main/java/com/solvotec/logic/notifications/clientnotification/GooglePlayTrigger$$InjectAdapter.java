/*
 * Dagger binding for GooglePlayTrigger: attach asks the linker for the Context binding,
 * getDependencies reports it, and get() passes its value to the constructor, so attach must run
 * before get().
 */
package com.solvotec.logic.notifications.clientnotification;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GooglePlayTrigger$$InjectAdapter extends Binding<GooglePlayTrigger> implements Provider<GooglePlayTrigger> {
  private Binding<Context> context;

  public GooglePlayTrigger$$InjectAdapter() {
    // The third argument, false, leaves the binding unscoped, so each get() builds a new trigger
    // and repeats the Play Store package lookup.
    super("com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger", "members/com.solvotec.logic.notifications.clientnotification.GooglePlayTrigger", false, GooglePlayTrigger.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", GooglePlayTrigger.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public GooglePlayTrigger get() {
    GooglePlayTrigger result = new GooglePlayTrigger(context.get());
    return result;
  }

}
