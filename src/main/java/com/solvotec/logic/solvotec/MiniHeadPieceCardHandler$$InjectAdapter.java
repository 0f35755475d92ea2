/*
 * Builds MiniHeadPieceCardHandler instances for a Dagger object graph. attach asks the Linker for
 * one binding per constructor argument, plus a members binding for BaseHeadPieceCardHandler.
 * getDependencies reports those bindings so the graph can be linked and checked. get resolves the
 * seventeen constructor arguments, constructs the handler and then runs member injection. attach
 * must run before get or injectMembers, because both read the binding fields that attach sets.
 */
package com.solvotec.logic.solvotec;

import android.app.Activity;

import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import app.events.RewardedAdManager;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Acts at once as the binding for the handler type, as its provider and as its members injector,
 * so a single object can answer both provision and injection requests.
 */
public final class MiniHeadPieceCardHandler$$InjectAdapter extends Binding<MiniHeadPieceCardHandler> implements MembersInjector<MiniHeadPieceCardHandler>, Provider<MiniHeadPieceCardHandler> {
  /**
   * Each of these fields holds the binding for one constructor argument; they stay null until
   * attach runs.
   */
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<AbManager> abManagerBinding;
  private Binding<StoreManager> storeManagerBinding;
  private Binding<AdvertisementManager> advertisementManagerBinding;
  private Binding<RewardedAdManager> rewardedAdHelperBinding;
  private Binding<Activity> activityBinding;
  private Binding<PopupNotificationsLayerAdapter> popupAdapterBinding;
  private Binding<PopupNotificationsLayerHandler> popupHandlerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<WalletUpdater> walletUpdaterBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<FeatureAccessHelper> featureAccessHelperBinding;
  private Binding<MysteryBoxManager> mysteryBoxManagerBinding;
  /**
   * Members binding for the superclass, used only by injectMembers to fill the fields that
   * BaseHeadPieceCardHandler declares.
   */
  private Binding<BaseHeadPieceCardHandler> baseHeadPieceCardHandlerBinding;

  /**
   * The first key is the provision key and the second is the members key with the "members/"
   * prefix. false marks the binding as not a singleton, so each get builds a new handler. The
   * class is passed as the requiring type for error reporting.
   */
  public MiniHeadPieceCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.solvotec.MiniHeadPieceCardHandler", "members/com.solvotec.logic.solvotec.MiniHeadPieceCardHandler", false, com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request uses the fully qualified type name as the key and names the handler class as
    // the requester; the adapter's own class loader is used to load the type.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    // This key carries the qualifier prefix, so the linker binds the Scheduler annotated with
    // MainScheduler rather than any unqualified Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    storeManagerBinding = (Binding<StoreManager>) linker.requestBinding("com.solvotec.logic.store.StoreManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    advertisementManagerBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    rewardedAdHelperBinding = (Binding<RewardedAdManager>) linker.requestBinding("app.events.RewardedAdManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    popupAdapterBinding = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    popupHandlerBinding = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    walletUpdaterBinding = (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    featureAccessHelperBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    mysteryBoxManagerBinding = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader());
    // The members key with the two extra flags requests only member injection for the superclass.
    // It also lets the request be satisfied even when that class has no injectable members of its
    // own.
    baseHeadPieceCardHandlerBinding = (Binding<BaseHeadPieceCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler", com.solvotec.logic.solvotec.MiniHeadPieceCardHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor arguments go into the first set because get needs them. The superclass members
   * binding goes into the second set because only injectMembers uses it.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(walletManagerBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(abManagerBinding);
    getBindings.add(storeManagerBinding);
    getBindings.add(advertisementManagerBinding);
    getBindings.add(rewardedAdHelperBinding);
    getBindings.add(activityBinding);
    getBindings.add(popupAdapterBinding);
    getBindings.add(popupHandlerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(walletUpdaterBinding);
    getBindings.add(tournamentManagerBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(featureAccessHelperBinding);
    getBindings.add(mysteryBoxManagerBinding);
    injectMembersBindings.add(baseHeadPieceCardHandlerBinding);
  }

  @Override
  public com.solvotec.logic.solvotec.MiniHeadPieceCardHandler get() {
    // Arguments are passed in the exact order of the constructor's parameters. Reordering fields
    // here without reordering the constructor would hand the wrong object to a parameter of the
    // same type, or fail to compile if the types differ.
    com.solvotec.logic.solvotec.MiniHeadPieceCardHandler result = new com.solvotec.logic.solvotec.MiniHeadPieceCardHandler(routerBinding.get(), bundlerBinding.get(), walletManagerBinding.get(), schedulerBinding.get(), abManagerBinding.get(), storeManagerBinding.get(), advertisementManagerBinding.get(), rewardedAdHelperBinding.get(), activityBinding.get(), popupAdapterBinding.get(), popupHandlerBinding.get(), translationHandlerBinding.get(), walletUpdaterBinding.get(), tournamentManagerBinding.get(), analyticsManagerBinding.get(), featureAccessHelperBinding.get(), mysteryBoxManagerBinding.get());
    // Member injection runs after construction so that superclass fields are set before the
    // handler is returned.
    injectMembers(result);
    return result;
  }

  /**
   * The handler itself declares no injected fields here, so member injection is fully delegated to
   * the superclass binding.
   */
  @Override
  public void injectMembers(com.solvotec.logic.solvotec.MiniHeadPieceCardHandler object) {
    baseHeadPieceCardHandlerBinding.injectMembers(object);
  }
}
