/*
 * Lets Dagger's linker build ProductPromotionPopupListener. attach() resolves one binding per
 * constructor dependency by key, getDependencies() reports all of them so the graph can be checked
 * and linked, and get() builds a listener from their current values. attach() must run before
 * get(), because every binding field stays null until then.
 */
package com.solvotec.logic.store.popup;

import android.content.Context;

import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.solvotec.TournamentPopupListener;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class ProductPromotionPopupListener$$InjectAdapter extends Binding implements Provider {
  /**
   * One field per constructor parameter of the listener, in the same order.
   */
  private Binding<TranslationHandler> translationHandler;
  private Binding<Toaster> toaster;
  private Binding<InAppPurchaser> inAppPurchaser;
  private Binding<Context> context;
  private Binding<PopupNotificationsLayerHandler> notificationsLayerHandler;
  private Binding<TournamentPopupListener> purchaseAnalytics;
  private Binding<PopupNotificationsLayerAdapter> notificationsLayerAdapter;
  private Binding<Scheduler> mainScheduler;
  private Binding<Router> router;
  private Binding<BannerAdHolder> moPubAdDestroyer;
  private Binding<WalletManager> walletManager;

  public ProductPromotionPopupListener$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each get() returns a separate listener
    // instance.
    super("com.solvotec.logic.store.popup.ProductPromotionPopupListener", "members/com.solvotec.logic.store.popup.ProductPromotionPopupListener", false, ProductPromotionPopupListener.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names. The two keys with an @...()/ prefix select the
    // qualified bindings that match @ForActivity on the Context and @MainScheduler on the
    // Scheduler. The listener class is passed as the requester, and this adapter's class loader
    // loads the bound types.
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ProductPromotionPopupListener.class, getClass().getClassLoader());
    toaster = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", ProductPromotionPopupListener.class, getClass().getClassLoader());
    inAppPurchaser = (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", ProductPromotionPopupListener.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", ProductPromotionPopupListener.class, getClass().getClassLoader());
    notificationsLayerHandler = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", ProductPromotionPopupListener.class, getClass().getClassLoader());
    purchaseAnalytics = (Binding<TournamentPopupListener>) linker.requestBinding("com.solvotec.logic.solvotec.TournamentPopupListener", ProductPromotionPopupListener.class, getClass().getClassLoader());
    notificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", ProductPromotionPopupListener.class, getClass().getClassLoader());
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ProductPromotionPopupListener.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ProductPromotionPopupListener.class, getClass().getClassLoader());
    moPubAdDestroyer = (Binding<BannerAdHolder>) linker.requestBinding("com.solvotec.logic.BannerAdHolder", ProductPromotionPopupListener.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", ProductPromotionPopupListener.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Every binding goes into the get-dependency set and none into the members set, because the
    // listener receives all its inputs through its constructor and has no injected fields.
    getBindings.add(translationHandler);
    getBindings.add(toaster);
    getBindings.add(inAppPurchaser);
    getBindings.add(context);
    getBindings.add(notificationsLayerHandler);
    getBindings.add(purchaseAnalytics);
    getBindings.add(notificationsLayerAdapter);
    getBindings.add(mainScheduler);
    getBindings.add(router);
    getBindings.add(moPubAdDestroyer);
    getBindings.add(walletManager);
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public ProductPromotionPopupListener newInstance() {
    // Arguments must follow the constructor's parameter order exactly. Each get() here reads its
    // dependency from the binding at the moment the listener is built.
    ProductPromotionPopupListener result = new ProductPromotionPopupListener(translationHandler.get(), toaster.get(), inAppPurchaser.get(), context.get(), notificationsLayerHandler.get(), purchaseAnalytics.get(), notificationsLayerAdapter.get(), mainScheduler.get(), router.get(), moPubAdDestroyer.get(), walletManager.get());
    return result;
  }

}
