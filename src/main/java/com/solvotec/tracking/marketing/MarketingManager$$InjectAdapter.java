/*
 * Builds a new MarketingManager on every get call, using the Context binding that attach requests
 * from the linker. attach must run before get, because contextBinding is null until then.
 */
package com.solvotec.tracking.marketing;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides MarketingManager instances.
 */
public final class MarketingManager$$InjectAdapter extends Binding implements Provider {
  private Binding<Context> contextBinding;

  @Override public final Object get() {
    return new MarketingManager(contextBinding.get());
  }

  public MarketingManager$$InjectAdapter() {
    // Registers under the class's provide key and members key; the false argument marks the
    // binding as not a singleton, which matches get returning a fresh instance each time.
    super("com.solvotec.tracking.marketing.MarketingManager", "members/com.solvotec.tracking.marketing.MarketingManager", false, MarketingManager.class);
  }

  @Override public final void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", MarketingManager.class, getClass().getClassLoader());
  }

  @Override public final void getDependencies(Set dependencies, Set injectMembers) {
    dependencies.add(contextBinding);
  }
}
