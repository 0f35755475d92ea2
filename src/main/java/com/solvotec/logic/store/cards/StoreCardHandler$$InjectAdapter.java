/*
 * Dagger 1 binding that builds StoreCardHandler instances and then fills their injected fields.
 * The linker first calls attach to resolve one binding per dependency. getDependencies then
 * reports which of those bindings are constructor arguments and which are member injections. get
 * builds the handler from the eight constructor bindings and finishes it through injectMembers.
 * attach must run before get or injectMembers, because every binding field stays null until attach
 * sets it.
 */
package com.solvotec.logic.store.cards;

import android.app.Activity;

import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.ui.card.store.BaseStoreCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code StoreCardHandler}
 */
public final class StoreCardHandler$$InjectAdapter extends Binding<StoreCardHandler> implements MembersInjector<StoreCardHandler>, Provider<StoreCardHandler> {
  /**
   * Resolved bindings, one per dependency. translationHandlerBinding and baseHandlerBinding are
   * used only by injectMembers; all the others feed the constructor call in get.
   */
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<InAppPurchaser> inAppPurchaserBinding;
  private Binding<Activity> activityBinding;
  private Binding<Router> routerBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<PopupNotificationsLayerHandler> popupLayerHandlerBinding;
  private Binding<PopupNotificationsLayerAdapter> popupLayerAdapterBinding;
  private Binding<MysteryBoxManager> mysteryBoxManagerBinding;
  private Binding<ServerTimeManager> serverTimeManagerBinding;
  private Binding<BaseStoreCardHandler> baseHandlerBinding;

  public StoreCardHandler$$InjectAdapter() {
    // The provide key is the plain class name and the members key adds the "members/" prefix.
    // Passing false marks the binding as not a singleton, so each get builds a new handler.
    super("com.solvotec.logic.store.cards.StoreCardHandler", "members/com.solvotec.logic.store.cards.StoreCardHandler", false, StoreCardHandler.class);
  }

  @Override public void attach(Linker linker) {
    // Each request names StoreCardHandler as the requiring class and resolves through this
    // adapter's own class loader.
    inAppPurchaserBinding = (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", StoreCardHandler.class, getClass().getClassLoader());
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", StoreCardHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", StoreCardHandler.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", StoreCardHandler.class, getClass().getClassLoader());
    popupLayerHandlerBinding = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", StoreCardHandler.class, getClass().getClassLoader());
    popupLayerAdapterBinding = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", StoreCardHandler.class, getClass().getClassLoader());
    mysteryBoxManagerBinding = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", StoreCardHandler.class, getClass().getClassLoader());
    serverTimeManagerBinding = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", StoreCardHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", StoreCardHandler.class, getClass().getClassLoader());
    // Requests the members binding of the supertype. mustHaveInjections is false, so a supertype
    // without @Inject fields is accepted, and library is true, so the binding is not flagged as
    // unused.
    baseHandlerBinding = (Binding<BaseStoreCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.store.BaseStoreCardHandler", StoreCardHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * The first eight bindings are constructor arguments and go to getBindings. The field binding
   * and the supertype members binding go to injectMembersBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(inAppPurchaserBinding);
    getBindings.add(activityBinding);
    getBindings.add(routerBinding);
    getBindings.add(walletManagerBinding);
    getBindings.add(popupLayerHandlerBinding);
    getBindings.add(popupLayerAdapterBinding);
    getBindings.add(mysteryBoxManagerBinding);
    getBindings.add(serverTimeManagerBinding);
    injectMembersBindings.add(translationHandlerBinding);
    injectMembersBindings.add(baseHandlerBinding);
  }

  @Override public StoreCardHandler get() {
    // The argument order must match the constructor's parameter order exactly, with
    // serverTimeManager last.
    StoreCardHandler result = new StoreCardHandler(inAppPurchaserBinding.get(), activityBinding.get(), routerBinding.get(), walletManagerBinding.get(), popupLayerHandlerBinding.get(), popupLayerAdapterBinding.get(), mysteryBoxManagerBinding.get(), serverTimeManagerBinding.get());
    // Member injection runs only after construction, so translationHandler is still null while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StoreCardHandler object) {
    // Sets the handler's own @Inject field first, then lets the supertype's members binding fill
    // the fields declared in BaseStoreCardHandler.
    object.translationHandler = translationHandlerBinding.get();
    baseHandlerBinding.injectMembers(object);
  }

}
