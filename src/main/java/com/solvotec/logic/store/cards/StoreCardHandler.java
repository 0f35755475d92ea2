/*
 * Drives one store card's actions: trading a product for tickets or gems through WalletManager,
 * buying it with real money through InAppPurchaser, and showing the loading screen, popups and
 * dialogs around both flows. Each flow fires its request, then subscribes to the matching result
 * stream on the main thread and stores that subscription in a single shared field; onRemoveCard
 * cancels whichever subscription is held there. A successful result activates the card through the
 * inherited cardAdapter and notifies the StoreEventListener that the owner assigns to the public
 * eventListener field. translationHandler arrives by field injection after the constructor has
 * run.
 */
package com.solvotec.logic.store.cards;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.PurchaseException;
import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.logic.PurchaseResult;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.store.BaseStoreCardHandler;
import com.solvotec.ui.card.store.StoreCard;
import com.solvotec.ui.card.store.entity.StoreDataUi;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.NetworkErrorDialog;
import com.solvotec.ui.core.dialog.RetryPurchaseDialog;
import com.solvotec.ui.core.loading.LoadingFullScreen;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.CannotAffordGemPurchasePopup;
import com.solvotec.ui.popupnotifications.MysteryBoxStoreInfoPopup;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.TradeCompletePopup;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import app.events.ItemSourceEvent;
import app.events.ProductCategory;
import app.events.StorePlacement;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class StoreCardHandler extends BaseStoreCardHandler {

    private static final String TAG = StoreCardHandler.class.getSimpleName();

    private final InAppPurchaser inAppPurchaser;
    private final Activity activity;
    private final Router router;
    private final WalletManager walletManager;
    private final PopupNotificationsLayerHandler popupLayerHandler;
    private final PopupNotificationsLayerAdapter popupLayerAdapter;
    private final MysteryBoxManager mysteryBoxManager;

    /**
     * Set by the owning code, not injected. onTrade, onPurchase and the cannot-afford popup check
     * it for null, but onActivationRunningOut, onWatchRewardedAd and onRequestOfferWall call it
     * directly and so need it set.
     */
    public StoreEventListener eventListener;
    @Inject
    TranslationHandler translationHandler;
    ServerTimeManager serverTimeManager;

    /**
     * Holds the most recent trade or purchase subscription. A new onTrade or onPurchase call
     * overwrites the reference.
     */
    private Subscription subscription;


    @Inject
    public StoreCardHandler(InAppPurchaser inAppPurchaser, Activity activity, Router router, WalletManager walletManager,
                            PopupNotificationsLayerHandler popupLayerHandler,
                            PopupNotificationsLayerAdapter popupLayerAdapter, MysteryBoxManager mysteryBoxManager, ServerTimeManager serverTimeManager) {
        this.inAppPurchaser = inAppPurchaser;
        this.activity = activity;
        this.router = router;
        this.walletManager = walletManager;
        this.popupLayerHandler = popupLayerHandler;
        this.popupLayerAdapter = popupLayerAdapter;
        this.mysteryBoxManager = mysteryBoxManager;
        this.serverTimeManager = serverTimeManager;
    }

    /**
     * Checks the network first, then affordability, with tickets checked before gems. Example: a
     * ticketPrice of 50 against a ticket count of 30 shows the "tickets" popup and trades nothing.
     * A ticketPrice of 50 against a count of 80 with no gemPrice falls through to the trade
     * branch.
     */
    @Override
    public void onTrade(final String sku, final ProductCategory category, final StoreCard card) {

        // Returns before any popup or loading screen appears, so no trade request is sent while
        // offline.
        if (!isNetworkAvailable()) {
            router.showSolvoTecDialog(NetworkErrorDialog.build());
            return;
        }

        if (card.getCardData().ticketPrice != null && !canAffordTicketPurchase(card.getCardData().ticketPrice)) {
            // User can't afford ticket purchase
            showCannotAffordPopup("tickets");
        } else if (card.getCardData().gemPrice != null && !canAffordPurchase(card.getCardData().gemPrice)) {
            // User can't afford gem purchase
            showCannotAffordPopup("gems");
            // Besides the popup, reports the dismissal through the wallet manager's popup with the
            // reward source from mapToRewardType, which is null for categories it does not map.
            walletManager.showPopup(PurchasePopupListener.PopupAction.DISMISS, "not-applicable", mapToRewardType(category, sku), card.getCardData().sku, card.getCardData().slug, card.getCardData().gemPrice);
        } else {
            // The loading screen is shown before the request. Both onError and onTradeSucceeded
            // dismiss it.
            router.showFullScreenPopup(new LoadingFullScreen());
            // A non-null ticketPrice selects the ticket trade; otherwise the gem price is used.
            if (card.getCardData().ticketPrice != null) {
                // Can afford ticket purchase
                walletManager.tradeTicketProduct(sku, card.getCardData().ticketPrice, card.getCardData().slug, category);
            } else {
                // Can afford gem purchase
                walletManager.tradeProduct(sku, card.getCardData().gemPrice, card.getCardData().slug, category);
            }

            // Copied into final locals when the trade starts so that the anonymous subscriber can
            // read them when the result arrives.
            final String icon = card.getCardData().icon;
            final String productName = card.getCardData().productName;
            // A one-element array acts as a mutable flag that the anonymous class can change, so
            // the trade-complete popup is shown at most once by this subscriber.
            final boolean[] shown = {false};
            // take(1) ends the subscription after the first trade result, and observeOn moves the
            // callbacks to the main thread because they touch UI.
            subscription = walletManager.getTradeResultSubject().take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<WalletStatusResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(WalletStatusResponse walletStatusResponse) {
                        onTradeSucceeded(walletStatusResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any trade failure disables purchases on the in-app purchaser, removes
                        // the loading screen and shows the network error dialog.
                        inAppPurchaser.setPurchasesEnabled(false);
                        Log.e(TAG, "Failed trading product: " + throwable.getMessage());

                        router.dismissFullScreenPopup();
                        router.showSolvoTecDialog(NetworkErrorDialog.build());
                    }

                    public void onTradeSucceeded(WalletStatusResponse walletStatusResponse) {
                        Log.d(TAG, "Product successfully traded");
                        // The listener is told about the trade before the card is activated. When
                        // it is null the trade still completes, and only the UI refresh is
                        // skipped.
                        if (eventListener != null) {
                            eventListener.onProductTraded(category, card);
                        } else {
                            Log.e(TAG, "Couldn't update UI for all products as 'eventListener' is null");
                        }

                        router.dismissFullScreenPopup();

                        // If it's a mystery box, show the traded boxes instead of
                        // activating the card like the rest of the product types
                        if (ProductCategory.MysteryBox.equals(category) && walletStatusResponse != null &&
                            walletStatusResponse.tradedMysteryBoxes != null) {
                            router.dismissFullScreenPopup();
                            // Mystery boxes are shown with SHOP as their source, then the
                            // response's list is emptied.
                            mysteryBoxManager.showMysteryBoxes(walletStatusResponse.tradedMysteryBoxes, ItemSourceEvent.Source.SHOP);
                            walletStatusResponse.tradedMysteryBoxes.clear();
                        } else {
                            // Reached for every other category, and for mystery box responses that
                            // carry no box list.
                            activateCard();
                            if (!shown[0]) {
                                shown[0] = true;
                                showTradeCompletePopup(true, icon, productName);
                            }
                        }
                    }
                }
            );
        }
    }

    /**
     * Treats "connecting" as available. A null active network means there is no connection.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Unlike onTrade, there is no network check or loading screen here, and there is no take(1),
     * so the subscriber keeps receiving purchase results until it is unsubscribed or the stream
     * ends.
     */
    @Override
    public void onPurchase(final String sku, final ProductCategory category, final StoreCard card) {
        inAppPurchaser.purchase(sku, this.activity, StorePlacement.STORE_TAB);

        subscription = inAppPurchaser.purchaseResults().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<PurchaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(PurchaseResult purchaseResult) {
                        onPurchaseSucceeded(purchaseResult);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Every purchase error disables purchases first, whatever the cause.
                        inAppPurchaser.setPurchasesEnabled(false);
                        if (error instanceof PurchaseException) {
                            PurchaseException purchaseException = (PurchaseException) error;

                            // INVALID_RECEIPT leads to a plain error dialog, and SERVER_ERROR
                            // leads to a retry dialog through the branch in showErrorPopup. Any
                            // other result is only logged.
                            switch (purchaseException.getResult()) {
                                // Validation failed - display special error message
                                case INVALID_RECEIPT:
                                    Log.e(TAG, "Invalid receipt - Purchase failed");
                                    showErrorPopup(com.solvotec.ui.R.string.store_validation_error, sku);
                                    break;

                                // Other server error - display special error message
                                case SERVER_ERROR:
                                    Log.e(TAG, "Server error - Purchase failed");
                                    showErrorPopup(com.solvotec.ui.R.string.store_non_validation_error, sku);
                                    break;

                                // Other purchase exceptions
                                default:
                                    Log.w(TAG, "Wrong use on PurchaseException - result: " + purchaseException.getResult());
                                    break;
                            }
                        } else {
                            // Generic case for unknown errors
                            Log.e(TAG, "Purchase failed - unknown error", error);
                        }
                    }

                    public void onPurchaseSucceeded(PurchaseResult purchaseResult) {
                        // Only SUCCESSFUL has an effect. Here the card is activated before the
                        // listener is notified, the reverse of the trade path.
                        switch (purchaseResult) {
                            case SUCCESSFUL:
                                activateCard();
                                if (eventListener != null) {
                                    eventListener.onProductTraded(category, card);
                                } else {
                                    Log.e(TAG, "Couldn't update UI for all products as 'eventListener' is null");
                                }
                                break;
                            default:
                                Log.w(TAG, "Unhandled result case after purchasing");
                                break;
                        }
                    }
                    }
            );
    }

    /**
     * The popup is shown through the layer adapter, and its close callback removes it through the
     * layer handler.
     */
    protected void showTradeCompletePopup(boolean deal, final String icon, final String productName) {
        TradeCompletePopup.Listener listener = new TradeCompletePopup.Listener() {
            @Override
            public void onClose(TradeCompletePopup popup) {
                popupLayerHandler.removeCard(popup);
            }
        };
        TradeCompletePopup popup = new TradeCompletePopup(listener, icon, productName, translationHandler);
        popupLayerAdapter.showCard(popup);
    }

    /**
     * currency is the string "tickets" or "gems" supplied by onTrade. The close callback receives
     * it back and forwards it to the listener when one is set.
     */
    protected void showCannotAffordPopup(final String currency) {
        CannotAffordGemPurchasePopup.Listener listener = new CannotAffordGemPurchasePopup.Listener() {
            @Override
            public void onClose(CannotAffordGemPurchasePopup popup, String currency) {
                popupLayerHandler.removeCard(popup);

                if (eventListener != null) {
                    eventListener.onGemPurchaseDeclined(currency);
                }
            }
        };
        CannotAffordGemPurchasePopup popup = new CannotAffordGemPurchasePopup(listener, currency, translationHandler);
        popupLayerAdapter.showCard(popup);
    }

    /**
     * Resets secondsRemaining to the full duration for every category, but calls activateProduct
     * only for Booster, RemoveAds, and BestDeals cards whose sku is a remove-ads or quint-booster
     * sku. Example: a BestDeals card with sku "quint_booster_2" is activated, while any other
     * BestDeals sku only gets its timer reset.
     */
    protected void activateCard() {
        if (cardAdapter != null) {
            cardAdapter.getCardData().secondsRemaining = cardAdapter.getCardData().duration;
            // Activate the card if it's a booster or remove ads
            if (cardAdapter.getCardData().category.equals(ProductCategory.Booster) ||
                    (cardAdapter.getCardData().category.equals(ProductCategory.RemoveAds)) ||
                    (cardAdapter.getCardData().category.equals(ProductCategory.BestDeals) &&
                            (cardAdapter.getCardData().sku.equals("remove_ads_2") || cardAdapter.getCardData().sku.equals("remove_ads_1"))) ||
                    (cardAdapter.getCardData().category.equals(ProductCategory.BestDeals) &&
                            cardAdapter.getCardData().sku.equals("quint_booster_2"))) {
                cardAdapter.activateProduct(true);
            }
        } else {
            Log.e(TAG, "Couldn't activate product as card adapter is null");
        }
    }

    @VisibleForTesting
    protected void showErrorPopup(int message, final String sku) {
        // The message id selects the dialog. The validation error gets a plain ErrorDialog; any
        // other id gets a RetryPurchaseDialog. Both record the resolved string in their tracker.
        if (message == com.solvotec.ui.R.string.store_validation_error) {
            router.showSolvoTecDialog(
                    ErrorDialog
                            .build()
                            .setText(message)
                            .setTracker(StoreCardHandler.class, "showErrorPopup", activity.getResources().getString(message))
            );
        } else {
            router.showSolvoTecDialog(
                    RetryPurchaseDialog
                            .build()
                            .setTracker(StoreCardHandler.class, "showErrorPopup", activity.getResources().getString(message))
                            .setListener(new RetryPurchaseDialog.Listener() {
                                @Override
                                public void onRetry() {
                                    // The retry looks up the title and price for the same sku and
                                    // passes them to consumePurchase.
                                    inAppPurchaser.consumePurchase(inAppPurchaser.getSkuTitle(sku), inAppPurchaser.getSkuPrice(sku), true, false);
                                }
                            })
            );
        }
    }

    @Override
    public void onActivationRunningOut(final ProductCategory category, final String slug) {
        eventListener.onActivationRunningOut(category, slug);
    }

    @Override
    public void onRemoveCard() {
        if (cardAdapter != null) {
            cardAdapter.onRemoveCard();
        }
        unsubscribePurchase();
        super.onRemoveCard();
    }

    private void unsubscribePurchase() {
        // Guards against no flow having started yet and against a stream that has already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean canAffordPurchase(final int gemPriceDeduction) {
        return walletManager.getRewardCount() >= gemPriceDeduction;
    }

    @Override
    public boolean canAffordTicketPurchase(int ticketPriceDeduction) {
        return walletManager.getCount() >= ticketPriceDeduction;
    }

    /**
     * Returns null for unmapped categories and for BestDeals skus other than "quint_booster_2".
     * For BestDeals the sku must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    private PurchasePopupListener.PopupSource mapToRewardType(ProductCategory category, final String sku) {
        switch (category) {
            case Booster:
                return PurchasePopupListener.PopupSource.XP_BOOSTER;
            case EnergyPack:
                return PurchasePopupListener.PopupSource.CHARGE_PACK;
            case EnergyRefillPack:
                return PurchasePopupListener.PopupSource.CHARGE_REFILL_PACK;
            case MysteryBox:
                return PurchasePopupListener.PopupSource.MYSTERY_BOX;
            case BestDeals:
                switch (sku) {
                    case "quint_booster_2":
                        return PurchasePopupListener.PopupSource.XP_BOOSTER;
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onWatchRewardedAd(int rewardCount, String placement, String planId) {
        eventListener.onWatchRewardedAd(rewardCount, placement, planId);
    }

    @Override
    public void onRequestOfferWall(String itemType) {
        eventListener.onRequestOfferWall(itemType);
    }

    @Override
    public void onMysteryBoxInfoBtnClick() {
        // Closing removes the popup and tracks the removal. Visiting the webpage removes it
        // without tracking, then opens a support section in the activity.
        MysteryBoxStoreInfoPopup.Listener listener = new MysteryBoxStoreInfoPopup.Listener() {
            @Override
            public void onClose(MysteryBoxStoreInfoPopup popup) {
                popupLayerHandler.removeCardAndTrack(popup);
            }

            @Override
            public void onVisitWebpage(MysteryBoxStoreInfoPopup popup) {
                popupLayerHandler.removeCard(popup);
                PluginManager.getInstance().getHelpshiftSupport().showSection(activity, "8737");
            }
        };
        MysteryBoxStoreInfoPopup popup = new MysteryBoxStoreInfoPopup(listener);
        popupLayerAdapter.showCard(popup);
    }
}
