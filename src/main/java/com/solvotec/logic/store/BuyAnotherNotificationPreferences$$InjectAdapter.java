/*
 * Lets Dagger build BuyAnotherNotificationPreferences through its @Inject constructor without a
 * @Provides method. attach resolves its one dependency, the SharedPreferences qualified with
 * @Named buy-another-product-notification-preferences. getDependencies reports that dependency,
 * and get passes its value to the constructor.
 */
package com.solvotec.logic.store;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<InjectT>} implementation which satisfies
 * JIT injections of InjectT.
 */
public final class BuyAnotherNotificationPreferences$$InjectAdapter extends Binding<BuyAnotherNotificationPreferences> implements Provider<BuyAnotherNotificationPreferences> {
  private Binding<SharedPreferences> preferences;

  public BuyAnotherNotificationPreferences$$InjectAdapter() {
    // The first key is for provision and the second for members injection. The true flag marks the
    // binding singleton, matching @Singleton on the class.
    super("com.solvotec.logic.store.BuyAnotherNotificationPreferences", "members/com.solvotec.logic.store.BuyAnotherNotificationPreferences", true, com.solvotec.logic.store.BuyAnotherNotificationPreferences.class);
  }

  @Override public void attach(Linker linker) {
    // The qualifier is part of the key, so an unqualified SharedPreferences binding does not
    // satisfy this request.
    preferences = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=buy-another-product-notification-preferences)/android.content.SharedPreferences", com.solvotec.logic.store.BuyAnotherNotificationPreferences.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferences);
  }

  @Override public BuyAnotherNotificationPreferences get() {
    // Builds a new object on every call; reuse comes from the singleton flag, not from this
    // method.
    BuyAnotherNotificationPreferences result = new BuyAnotherNotificationPreferences(preferences.get());
    return result;
  }

}
