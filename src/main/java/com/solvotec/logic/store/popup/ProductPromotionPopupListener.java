/*
 * Handles the buttons of a product promotion popup: buying with real money through the in-app
 * purchaser, trading gems through the wallet, dismissing, or closing. Every action removes the
 * popup card through the layers handler. All but an unaffordable trade also report the choice
 * through purchaseAnalytics; an unaffordable trade shows an out-of-currency card instead. Purchase
 * and trade outcomes arrive as Rx events and end in a toast or an error dialog. A failed
 * real-money purchase gets either a plain error dialog or a retry dialog, chosen by the error's
 * string resource.
 */
package com.solvotec.logic.store.popup;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.PurchaseException;
import com.solvotec.logic.PurchaseResult;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.solvotec.TournamentPopupListener;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.RetryPurchaseDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.OutOfCurrencyPopup;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.ProductPromotionPopup;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import app.events.PopupResponse;
import app.events.StorePlacement;
import app.events.StoreProduct;

import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * All fields are final, so the listener keeps no state between callbacks; each callback acts only
 * on the popup passed to it.
 */
public class ProductPromotionPopupListener implements ProductPromotionPopup.Listener {

    private static final String TAG = "ProductPromotionPopupListener";
    private final TranslationHandler translationHandler;
    private final Toaster toaster;
    private final InAppPurchaser inAppPurchaser;
    /**
     * Must be an Activity, because onBuyProduct casts it. It also supplies string resources for
     * error trackers and is passed to the out-of-currency popup.
     */
    private final Context context;
    private final PopupNotificationsLayerHandler notificationsLayerHandler;
    /**
     * Receives each popup outcome as BUY or DISMISS through showProductPromotion.
     */
    private final TournamentPopupListener purchaseAnalytics;
    /**
     * Used only to show the out-of-currency card; promotion cards are removed through
     * notificationsLayerHandler instead.
     */
    private final PopupNotificationsLayerAdapter notificationsLayerAdapter;
    private final Scheduler mainScheduler;
    private final Router router;
    private final BannerAdHolder moPubAdDestroyer;
    private final WalletManager walletManager;

    @Inject
    public ProductPromotionPopupListener(
            TranslationHandler translationHandler,
            Toaster toaster,
            InAppPurchaser inAppPurchaser,
            @ForActivity Context context,
            PopupNotificationsLayerHandler notificationsLayerHandler,
            TournamentPopupListener purchaseAnalytics,
            PopupNotificationsLayerAdapter notificationsLayerAdapter,
            @MainScheduler Scheduler mainScheduler,
            Router router,
            BannerAdHolder moPubAdDestroyer,
            WalletManager walletManager) {
        this.translationHandler = translationHandler;
        this.toaster = toaster;
        this.inAppPurchaser = inAppPurchaser;
        this.context = context;
        this.notificationsLayerHandler = notificationsLayerHandler;
        this.purchaseAnalytics = purchaseAnalytics;
        this.notificationsLayerAdapter = notificationsLayerAdapter;
        this.mainScheduler = mainScheduler;
        this.router = router;
        this.moPubAdDestroyer = moPubAdDestroyer;
        this.walletManager = walletManager;
    }

    @Override
    public void onBuyProduct(final ProductPromotionPopup popup, final String sku) {
        Log.i(TAG, "On buy product clicked - sku: " + sku);
        // Casts the activity-scoped context, so any other Context type would throw
        // ClassCastException here.
        inAppPurchaser.purchase(sku, (Activity) context, StorePlacement.STORE_POPUP);
        // Results and errors reach the subscriber on the injected @MainScheduler scheduler rather
        // than on the thread that emits them.
        inAppPurchaser.purchaseResults().observeOn(mainScheduler).subscribe(new Subscriber<PurchaseResult>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable throwable) {
                // Only two PurchaseException results reach the user: INVALID_RECEIPT gets an error
                // dialog without retry, and SERVER_ERROR gets a retry dialog (see
                // showPurchaseError). Other results, and errors that are not a PurchaseException,
                // are only logged.
                if (throwable instanceof PurchaseException) {
                    PurchaseException purchaseException = (PurchaseException) throwable;
                    switch (purchaseException.getResult()) {
                        case INVALID_RECEIPT:
                            Log.e(TAG, "Invalid receipt - Purchase failed");
                            showPurchaseError(R.string.store_validation_error, sku);
                            break;
                        case SERVER_ERROR:
                            Log.e(TAG, "Server error - Purchase failed");
                            showPurchaseError(R.string.store_non_validation_error, sku);
                            break;
                        default:
                            Log.w(TAG, "Wrong use on PurchaseException - result: "
                                    + purchaseException.getResult());
                            break;
                    }
                } else {
                    Log.e(TAG, "Purchase failed - unknown error", throwable);
                }
            }

            @Override public void onNext(PurchaseResult result) {
                handlePurchaseResult(result);
            }

            public void handlePurchaseResult(PurchaseResult result) {
                switch (result) {
                    case SUCCESSFUL:
                        Log.i(TAG, "Successfully bought another booster");
                        String translationId = "[[product-popup.booster-purchase-successful]]";
                        // REMOVE_ADS changes the toast key and also tears down the banner ad;
                        // every other popup type gets the booster message.
                        if (popup.getType().equals(ProductPromotionPopup.Type.REMOVE_ADS)) {
                            translationId = "[[product-popup.remove-ads-purchase-successful]]";
                            moPubAdDestroyer.destroyMoPubAdBannerView();
                        }
                        toaster.showToast(String.valueOf(translationHandler.translate(translationId)));
                        break;
                    // A result other than SUCCESSFUL is logged only and shows nothing.
                    default:
                        Log.w(TAG, "Unhandled result case after purchasing");
                        break;
                }
            }
        });
        // These steps run right after the subscription is set up and do not wait for the purchase
        // outcome. The card is therefore removed and BUY is reported even if the purchase later
        // fails.
        notificationsLayerHandler.removeCard(popup);
        purchaseAnalytics.showProductPromotion(popup, PopupResponse.PopupAction.BUY);
    }

    @Override
    public void onTradeProduct(ProductPromotionPopup popup,
            String productSlug,
            boolean playerCanAfford,
            OutOfCurrencyPopup.Listener outOfCurrencyListener) {
        // An unaffordable trade closes the promotion and opens the out-of-currency card in its
        // place. No trade is requested and no analytics event is sent.
        if (!playerCanAfford) {
            notificationsLayerHandler.removeCard(popup);
            showOutOfCurrencyPopup(outOfCurrencyListener);
            return;
        }

        StoreProduct product = popup.getStoreProduct();

        // Trades the popup's own store product, with its gem price narrowed to an int through
        // intValue().
        walletManager.tradeProduct(
                product.productId,
                product.gemsPrice.intValue(),
                product.slug,
                product.category);
        // Unlike the purchase path, this observes on the Android main thread directly, not on the
        // injected main scheduler. take(1) ends the subscription with this trade's result, so a
        // later trade is told of once.
        walletManager.getTradeResultSubject().take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WalletStatusResponse>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable throwable) {
                Log.e(TAG, "Failed trading product: " + throwable.getMessage());
                // Every trade failure gets the same generic ErrorDialog; the error message is only
                // logged.
                router.showSolvoTecDialog(new ErrorDialog());
            }

            @Override public void onNext(WalletStatusResponse response) {
                handleTradeResult(response);
            }

            // The response content is not read; any emission produces the booster-activated toast.
            public void handleTradeResult(WalletStatusResponse response) {
                toaster.showToast(
                        translationHandler.translate("[[play-topic.booster-activated]]")
                );
            }
        });
        // As in the buy path, the card is removed and BUY is reported before the trade result
        // arrives.
        notificationsLayerHandler.removeCard(popup);
        purchaseAnalytics.showProductPromotion(popup, PopupResponse.PopupAction.BUY);
    }

    @Override
    public void onDismiss(ProductPromotionPopup popup) {
        Log.i(TAG, "On dismissed");
        notificationsLayerHandler.removeCard(popup);
        purchaseAnalytics.showProductPromotion(popup, PopupResponse.PopupAction.DISMISS);
    }

    /**
     * Has the same effect as onDismiss. Both report DISMISS, so analytics cannot tell a close from
     * a dismiss.
     */
    @Override
    public void onClose(ProductPromotionPopup popup) {
        Log.i(TAG, "On close");
        notificationsLayerHandler.removeCard(popup);
        purchaseAnalytics.showProductPromotion(popup, PopupResponse.PopupAction.DISMISS);
    }

    private void showPurchaseError(int errorTextResource, final String sku) {
        // The resource id picks the dialog. The validation error is shown as an ErrorDialog with
        // that text and offers no retry. Any other id, which from onBuyProduct is only the
        // non-validation error, gets a retry dialog. Both dialogs pass the resolved string to the
        // tracker.
        if (errorTextResource == com.solvotec.ui.R.string.store_validation_error) {
            router.showSolvoTecDialog(ErrorDialog.build()
                    .setText(errorTextResource)
                    .setTracker(ProductPromotionPopupListener.class,
                            "showErrorPopupWhenPurchasing",
                            context.getResources().getString(errorTextResource)));
        } else {
            router.showSolvoTecDialog(RetryPurchaseDialog.build()
                    .setTracker(ProductPromotionPopupListener.class,
                            "showErrorPopupWhenPurchasing",
                            context.getResources().getString(errorTextResource))
                    .setListener(new RetryPurchaseDialog.Listener() {

                        @Override
                        public void onRetry() {
                            // Retry calls consumePurchase with the title and price looked up for
                            // the sku of the failed purchase; it does not call purchase() again.
                            inAppPurchaser.consumePurchase(
                                    inAppPurchaser.getSkuTitle(sku),
                                    inAppPurchaser.getSkuPrice(sku),
                                    true,
                                    false);
                        }
                    }));
        }
    }

    private void showOutOfCurrencyPopup(OutOfCurrencyPopup.Listener listener) {
        // Only the context, type, translation handler and caller's listener are supplied; the
        // other constructor arguments are passed as null.
        OutOfCurrencyPopup outOfCurrencyPopup = new OutOfCurrencyPopup(
                context,
                OutOfCurrencyPopup.Type.OUT_OF_GEMS_GO_TO_STORE,
                null,
                translationHandler,
                null,
                null,
                null,
                null,
                listener
        );

        notificationsLayerAdapter.showCard(outOfCurrencyPopup);
    }
}
