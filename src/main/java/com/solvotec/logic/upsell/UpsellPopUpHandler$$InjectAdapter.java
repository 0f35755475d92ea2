/*
 * Dagger binding that supplies UpsellPopUpHandler, which takes eleven constructor dependencies.
 * attach asks the linker for each one by its fully qualified key. getDependencies lists all eleven
 * so the object graph can validate them. get reads every binding's value and passes the values to
 * the constructor in parameter order. attach has to run before get, because every binding field
 * stays null until then.
 */
package com.solvotec.logic.upsell;

import android.app.Activity;

import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.solvotec.TournamentPopupListener;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final  class UpsellPopUpHandler$$InjectAdapter extends Binding<UpsellPopUpHandler> implements Provider<UpsellPopUpHandler> {
  private Binding<ProductManager> productManagerBinding;
  private Binding<Router> routerBinding;
  /**
   * Bound under the TournamentPopupListener key; the field name follows the constructor parameter
   * it feeds.
   */
  private Binding<TournamentPopupListener> purchaseAnalyticsBinding;
  private Binding<InAppPurchaser> inAppPurchaserBinding;
  private Binding<Activity> activityBinding;
  private Binding<Toaster> toasterBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<WalletUpdater> walletUpdaterBinding;
  private Binding<PopupNotificationsLayerAdapter> popupLayerAdapterBinding;
  private Binding<PopupNotificationsLayerHandler> popupLayerHandlerBinding;

  public UpsellPopUpHandler$$InjectAdapter() {
    // Not a singleton, so each get() produces a separate handler with its own scene state and
    // subscriptions.
    super("com.solvotec.logic.upsell.UpsellPopUpHandler", "members/com.solvotec.logic.upsell.UpsellPopUpHandler", false, UpsellPopUpHandler.class);
    
    
  }

  @Override
  public void attach(Linker linker) {
    // Every request names UpsellPopUpHandler as the requiring class and resolves the key with this
    // adapter's class loader.
    productManagerBinding = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", UpsellPopUpHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", UpsellPopUpHandler.class, getClass().getClassLoader());
    purchaseAnalyticsBinding = (Binding<TournamentPopupListener>) linker.requestBinding("com.solvotec.logic.solvotec.TournamentPopupListener", UpsellPopUpHandler.class, getClass().getClassLoader());
    inAppPurchaserBinding = (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", UpsellPopUpHandler.class, getClass().getClassLoader());
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", UpsellPopUpHandler.class, getClass().getClassLoader());
    toasterBinding = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", UpsellPopUpHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", UpsellPopUpHandler.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", UpsellPopUpHandler.class, getClass().getClassLoader());
    walletUpdaterBinding = (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", UpsellPopUpHandler.class, getClass().getClassLoader());
    popupLayerAdapterBinding = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", UpsellPopUpHandler.class, getClass().getClassLoader());
    // Both popup-notification bindings are requested: the adapter shows cards and the handler
    // removes them.
    popupLayerHandlerBinding = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", UpsellPopUpHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven are constructor dependencies. injectMembersBindings stays empty because the
    // handler has no injected fields.
    getBindings.add(productManagerBinding);
    getBindings.add(routerBinding);
    getBindings.add(purchaseAnalyticsBinding);
    getBindings.add(inAppPurchaserBinding);
    getBindings.add(activityBinding);
    getBindings.add(toasterBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(walletManagerBinding);
    getBindings.add(walletUpdaterBinding);
    getBindings.add(popupLayerAdapterBinding);
    getBindings.add(popupLayerHandlerBinding);
    
  }

  @Override
  public UpsellPopUpHandler get() {
    
    // Values are passed positionally, so this order has to stay aligned with the constructor's
    // parameter list whenever a dependency is added or moved.
    UpsellPopUpHandler result = new UpsellPopUpHandler(productManagerBinding.get(), routerBinding.get(), purchaseAnalyticsBinding.get(), inAppPurchaserBinding.get(), activityBinding.get(), toasterBinding.get(), translationHandlerBinding.get(), walletManagerBinding.get(), walletUpdaterBinding.get(), popupLayerAdapterBinding.get(), popupLayerHandlerBinding.get());
    
    return result;
  }

}
