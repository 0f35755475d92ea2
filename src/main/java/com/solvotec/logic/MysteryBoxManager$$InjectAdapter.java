/*
 * Dagger binding that builds a MysteryBoxManager from ten graph dependencies. The Linker calls
 * attach first, which resolves each key to a Binding and stores it in a field. getDependencies
 * then reports those same ten bindings so the graph can link them. get finally calls each
 * binding's get and passes the results to the constructor. get relies on attach having run,
 * because every field starts out null.
 */
package com.solvotec.logic;

import android.app.Activity;

import app.events.IronBankCache;

import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.mysterybox.MysteryBoxService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} implementation for
 * {@link com.solvotec.logic.MysteryBoxManager}.
 */
public final class MysteryBoxManager$$InjectAdapter extends Binding<MysteryBoxManager> implements Provider<MysteryBoxManager> {
  /**
   * Each field holds the graph binding for one constructor argument, and every one stays null
   * until attach fills it.
   */
  private Binding<Activity> activityBinding;
  private Binding<MysteryBoxService> mysteryBoxServiceBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<PopupNotificationsListHandler> popupListHandlerBinding;
  private Binding<PopupNotificationsLayerAdapter> popupLayerAdapterBinding;
  private Binding<QuizzyStaticConfigManager> staticConfigBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<IronBankCache<InventoryResponse>> inventoryCacheBinding;

  /**
   * The first key looks up this type as a provider and the second as members injection.
   * NOT_SINGLETON makes every request build a new MysteryBoxManager. The class is passed as the
   * requirer of the binding.
   */
  public MysteryBoxManager$$InjectAdapter() {
    super("com.solvotec.logic.MysteryBoxManager", "members/com.solvotec.logic.MysteryBoxManager", NOT_SINGLETON, MysteryBoxManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. MysteryBoxManager.class is given as the requirer,
    // and the adapter's own class loader is used to load the type.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", MysteryBoxManager.class, getClass().getClassLoader());
    mysteryBoxServiceBinding = (Binding<MysteryBoxService>) linker.requestBinding("com.solvotec.service.model.mysterybox.MysteryBoxService", MysteryBoxManager.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", MysteryBoxManager.class, getClass().getClassLoader());
    popupListHandlerBinding = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", MysteryBoxManager.class, getClass().getClassLoader());
    popupLayerAdapterBinding = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", MysteryBoxManager.class, getClass().getClassLoader());
    staticConfigBinding = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", MysteryBoxManager.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", MysteryBoxManager.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MysteryBoxManager.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", MysteryBoxManager.class, getClass().getClassLoader());
    // The key asks for an IronBankCache of InventoryResponse, not for IronBankCache. The graph
    // must bind that exact key, and the unchecked cast assumes the bound object is a
    // IronBankCache.
    inventoryCacheBinding = (Binding<IronBankCache<InventoryResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.quizzy.api.response.InventoryResponse>", MysteryBoxManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into getBindings because all ten are constructor arguments.
    // injectMembersBindings is left empty, since MysteryBoxManager declares no injected fields.
    getBindings.add(activityBinding);
    getBindings.add(mysteryBoxServiceBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(popupListHandlerBinding);
    getBindings.add(popupLayerAdapterBinding);
    getBindings.add(staticConfigBinding);
    getBindings.add(walletManagerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(inventoryCacheBinding);
  }

  @Override
  public MysteryBoxManager get() {
    // The argument order must match the MysteryBoxManager constructor: activity, box service,
    // player manager, popup list handler, popup layer adapter, static config, wallet, translation,
    // analytics, then inventory cache.
    return new MysteryBoxManager(activityBinding.get(), mysteryBoxServiceBinding.get(), playerManagerBinding.get(), popupListHandlerBinding.get(), popupLayerAdapterBinding.get(), staticConfigBinding.get(), walletManagerBinding.get(), translationHandlerBinding.get(), analyticsManagerBinding.get(), inventoryCacheBinding.get());
  }

}
