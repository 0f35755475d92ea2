/*
 * Supplies DailyRewardManager instances to a Dagger 1 object graph by resolving each of its
 * dependencies through a Linker. attach must run first: it looks up one binding per dependency by
 * key and keeps it in a field. getDependencies then reports those bindings so the graph can check
 * and link them. get calls the constructor with the sixteen constructor bindings in parameter
 * order, and injectMembers fills the single field dependency afterwards.
 */
package com.solvotec.logic.dailyreward;

import android.app.Activity;

import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.RewardedAdManager;

import rx.Scheduler;

/**
 * Acts as both provider and members injector, so the same object builds new instances and fills
 * the injectable field on an existing one.
 */
public final class DailyRewardManager$$InjectAdapter extends Binding<DailyRewardManager> implements MembersInjector<DailyRewardManager>, Provider<DailyRewardManager> {
  /**
   * Each field holds the binding found for one dependency; all stay null until attach runs, so
   * calling get before it would end in a NullPointerException.
   */
  private Binding<PopupNotificationsListHandler> popupListHandler;
  private Binding<PopupNotificationsLayerAdapter> popupLayerAdapter;
  private Binding<TranslationHandler> translationHandler;
  private Binding<AbManager> abManager;
  private Binding<DailyRewardHelper> dailyRewardHelper;
  private Binding<AdvertisementManager> advertisementManager;
  private Binding<Router> router;
  private Binding<Scheduler> scheduler;
  private Binding<RewardedAdManager> rewardedAdHelper;
  private Binding<Activity> activity;
  private Binding<WalletManager> walletManager;
  private Binding<WalletUpdater> walletUpdater;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<StoreManager> storeManager;
  private Binding<PEngineManager> gcsManager;
  private Binding<ImgixHandler> imgixHandler;
  private Binding<TournamentRewardAdapter> tournamentRewardHelper;

  public DailyRewardManager$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; false marks
    // the binding as not singleton, and get here builds a new manager on every call.
    super("com.solvotec.logic.dailyreward.DailyRewardManager", "members/com.solvotec.logic.dailyreward.DailyRewardManager", false, DailyRewardManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Every lookup passes DailyRewardManager as the requiring class and this adapter's class
    // loader, so a missing binding is reported against the manager.
    popupListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", DailyRewardManager.class, getClass().getClassLoader());
    popupLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", DailyRewardManager.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", DailyRewardManager.class, getClass().getClassLoader());
    abManager = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", DailyRewardManager.class, getClass().getClassLoader());
    dailyRewardHelper = (Binding<DailyRewardHelper>) linker.requestBinding("com.solvotec.logic.dailyreward.DailyRewardHelper", DailyRewardManager.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", DailyRewardManager.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", DailyRewardManager.class, getClass().getClassLoader());
    // The key carries the MainScheduler qualifier before the type name, so this resolves the
    // qualified scheduler binding rather than a plain Scheduler one.
    scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", DailyRewardManager.class, getClass().getClassLoader());
    rewardedAdHelper = (Binding<RewardedAdManager>) linker.requestBinding("app.events.RewardedAdManager", DailyRewardManager.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", DailyRewardManager.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", DailyRewardManager.class, getClass().getClassLoader());
    walletUpdater = (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", DailyRewardManager.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", DailyRewardManager.class, getClass().getClassLoader());
    storeManager = (Binding<StoreManager>) linker.requestBinding("com.solvotec.logic.store.StoreManager", DailyRewardManager.class, getClass().getClassLoader());
    gcsManager = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", DailyRewardManager.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", DailyRewardManager.class, getClass().getClassLoader());
    tournamentRewardHelper = (Binding<TournamentRewardAdapter>) linker.requestBinding("com.solvotec.ui.TournamentRewardAdapter", DailyRewardManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into the get set and the one field dependency into the members
    // set, matching how get and injectMembers use them.
    getBindings.add(popupListHandler);
    getBindings.add(popupLayerAdapter);
    getBindings.add(translationHandler);
    getBindings.add(abManager);
    getBindings.add(dailyRewardHelper);
    getBindings.add(advertisementManager);
    getBindings.add(router);
    getBindings.add(scheduler);
    getBindings.add(rewardedAdHelper);
    getBindings.add(activity);
    getBindings.add(walletManager);
    getBindings.add(walletUpdater);
    getBindings.add(analyticsManager);
    getBindings.add(storeManager);
    getBindings.add(gcsManager);
    getBindings.add(imgixHandler);
    injectMembersBindings.add(tournamentRewardHelper);
  }

  @Override
  public DailyRewardManager get() {
    // Arguments follow the constructor's parameter order; since every parameter has a distinct
    // type, a mismatch fails to compile rather than wiring the wrong object.
    DailyRewardManager result = new DailyRewardManager(popupListHandler.get(), popupLayerAdapter.get(), translationHandler.get(), abManager.get(), dailyRewardHelper.get(), advertisementManager.get(), router.get(), scheduler.get(), rewardedAdHelper.get(), activity.get(), walletManager.get(), walletUpdater.get(), analyticsManager.get(), storeManager.get(), gcsManager.get(), imgixHandler.get());
    // The field is filled only after construction, so the constructor cannot see
    // tournamentRewardHelper.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DailyRewardManager object) {
    // Writes the package-private field directly, which only works because the adapter shares the
    // manager's package.
    object.tournamentRewardHelper = tournamentRewardHelper.get();
  }

}
