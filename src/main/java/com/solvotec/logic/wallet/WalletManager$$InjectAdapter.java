/*
 * Lets the Dagger runtime construct the WalletManager singleton. attach asks the linker for six
 * bindings by key: analytics, navigation tracking, the wallet service, SharedPreferences, the
 * alarm receiver and the Android Context. getDependencies reports all six so the graph can check
 * them. get resolves each one and hands them to the constructor. attach has to run before get,
 * because every binding field is null until the linker fills it.
 */
package com.solvotec.logic.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.wallet.api.WalletService;
import com.solvotec.tracking.AnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WalletManager$$InjectAdapter extends Binding<WalletManager> implements Provider<WalletManager> {
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<WalletService> walletService;
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<AlarmReceiver> alarmReceiver;
  private Binding<Context> context;

  public WalletManager$$InjectAdapter() {
    // The true flag marks this binding as a singleton, which matches the @Singleton annotation on
    // WalletManager.
    super("com.solvotec.logic.wallet.WalletManager", "members/com.solvotec.logic.wallet.WalletManager", true, WalletManager.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", WalletManager.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", WalletManager.class, getClass().getClassLoader());
    walletService = (Binding<WalletService>) linker.requestBinding("com.solvotec.service.model.wallet.api.WalletService", WalletManager.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", WalletManager.class, getClass().getClassLoader());
    alarmReceiver = (Binding<AlarmReceiver>) linker.requestBinding("com.solvotec.logic.notifications.AlarmReceiver", WalletManager.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", WalletManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the get set and none into the members set, because WalletManager takes its
    // dependencies only through its constructor.
    getBindings.add(analyticsManager);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(walletService);
    getBindings.add(sharedPreferences);
    getBindings.add(alarmReceiver);
    getBindings.add(context);
  }

  @Override
  public WalletManager get() {
    // The arguments must follow the constructor's parameter order. Each call resolves the six
    // bindings again and builds a new WalletManager.
    WalletManager result = new WalletManager(analyticsManager.get(), trackingNavigationInfo.get(), walletService.get(), sharedPreferences.get(), alarmReceiver.get(), context.get());
    return result;
  }

}
