/*
 * Builds the single StoreAnalytics instance for the dependency graph. When the Linker attaches
 * this adapter, it looks up four bindings by their type-name keys and reports them as
 * dependencies. On get() it calls the StoreAnalytics constructor with their current values. attach
 * must have run before get, or the binding fields are still null.
 */
package com.solvotec.tracking;

import android.content.Context;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StoreAnalytics$$InjectAdapter extends Binding<StoreAnalytics> implements Provider<StoreAnalytics> {
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<Context> contextBinding;
  private Binding<TrackingNavigationInfo> navigationInfoBinding;
  private Binding<WalletManager> walletManagerBinding;

  public StoreAnalytics$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton on StoreAnalytics,
    // and the second key is the members-injection key.
    super("com.solvotec.tracking.StoreAnalytics", "members/com.solvotec.tracking.StoreAnalytics", true, StoreAnalytics.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", StoreAnalytics.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", StoreAnalytics.class, getClass().getClassLoader());
    navigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", StoreAnalytics.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager",StoreAnalytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(analyticsManagerBinding);
    getBindings.add(contextBinding);
    getBindings.add(navigationInfoBinding);
    getBindings.add(walletManagerBinding);
  }

  @Override
  public StoreAnalytics get() {
    // The argument order must follow the constructor: analytics, context, navigation info, wallet
    // manager.
    return new StoreAnalytics(analyticsManagerBinding.get(), contextBinding.get(), navigationInfoBinding.get(), walletManagerBinding.get());
  }

}
