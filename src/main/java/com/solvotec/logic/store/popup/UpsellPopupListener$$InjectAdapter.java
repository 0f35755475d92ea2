package com.solvotec.logic.store.popup;

import android.content.Context;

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

/**
 * A {@code Binding<UpsellPopupListener>} implementation which satisfies
 * Dagger's infrastructure requirements by responding to requests for an
 * unqualified binding.
 * @generated
 */
public final class UpsellPopupListener$$InjectAdapter extends Binding<UpsellPopupListener> implements Provider<UpsellPopupListener> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<Toaster> toaster;
    private Binding<InAppPurchaser> inAppPurchaser;
    private Binding<Context> context;
    private Binding<PopupNotificationsLayerHandler> popupLayerHandler;
    private Binding<TournamentPopupListener> purchaseAnalytics;
    private Binding<PopupNotificationsLayerAdapter> popupLayerAdapter;
    private Binding<Scheduler> mainScheduler;
    private Binding<Router> router;
    private Binding<WalletManager> walletManager;

    public UpsellPopupListener$$InjectAdapter() {
        super("com.solvotec.logic.store.popup.UpsellPopupListener", "members/com.solvotec.logic.store.popup.UpsellPopupListener", false, UpsellPopupListener.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>)linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", UpsellPopupListener.class, getClass().getClassLoader());
        toaster = (Binding<Toaster>)linker.requestBinding("com.solvotec.ui.Toaster", UpsellPopupListener.class, getClass().getClassLoader());
        inAppPurchaser = (Binding<InAppPurchaser>)linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", UpsellPopupListener.class, getClass().getClassLoader());
        context = (Binding<Context>)linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", UpsellPopupListener.class, getClass().getClassLoader());
        popupLayerHandler = (Binding<PopupNotificationsLayerHandler>)linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", UpsellPopupListener.class, getClass().getClassLoader());
        purchaseAnalytics = (Binding<TournamentPopupListener>)linker.requestBinding("com.solvotec.logic.solvotec.TournamentPopupListener", UpsellPopupListener.class, getClass().getClassLoader());
        popupLayerAdapter = (Binding<PopupNotificationsLayerAdapter>)linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", UpsellPopupListener.class, getClass().getClassLoader());
        mainScheduler = (Binding<Scheduler>)linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", UpsellPopupListener.class, getClass().getClassLoader());
        router = (Binding<Router>)linker.requestBinding("com.solvotec.ui.router.Router", UpsellPopupListener.class, getClass().getClassLoader());
        walletManager = (Binding<WalletManager>)linker.requestBinding("com.solvotec.logic.wallet.WalletManager", UpsellPopupListener.class, getClass().getClassLoader());
        }

    /**
     * Used internally if the entire graph is being validated. Since this graph is
     * disconnected, it simply declares those things injected by this instance.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(translationHandler);
        getBindings.add(toaster);
        getBindings.add(inAppPurchaser);
        getBindings.add(context);
        getBindings.add(popupLayerHandler);
        getBindings.add(purchaseAnalytics);
        getBindings.add(popupLayerAdapter);
        getBindings.add(mainScheduler);
        getBindings.add(router);
        getBindings.add(walletManager);
        }

    @Override public UpsellPopupListener get() {
        return newInstance();
    }

    /**
     * Creates unfulfilled instances:
     * <ul>
     * <li>{@link UpsellPopupListener#UpsellPopupListener(com.solvotec.ui.core.translation.TranslationHandler, com.solvotec.ui.Toaster, com.solvotec.logic.store.InAppPurchaser, android.content.Context, com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler, com.solvotec.logic.solvotec.TournamentPopupListener, com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter, rx.Scheduler, com.solvotec.ui.router.Router, com.solvotec.logic.wallet.WalletManager) UpsellPopupListener}.
     * </ul>
     *
     */
    public UpsellPopupListener newInstance() {
        UpsellPopupListener result = new UpsellPopupListener(translationHandler.get(), toaster.get(), inAppPurchaser.get(), context.get(), popupLayerHandler.get(), purchaseAnalytics.get(), popupLayerAdapter.get(), mainScheduler.get(), router.get(), walletManager.get());
        return result;
    }

}
