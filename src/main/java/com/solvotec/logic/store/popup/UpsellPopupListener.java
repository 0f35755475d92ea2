/*
 * Handles the user's choices on an upsell popup: buying a product through the in-app purchaser,
 * trading gems through the wallet, closing or dismissing the popup, and going to the store. A
 * purchase starts first, and then a subscriber on the purchaser's result stream, observed on the
 * main scheduler, reacts to it. A successful purchase refreshes the gem count in the inventory
 * view on screen and shows a translated toast. A purchase error opens an error dialog or a retry
 * dialog through the router. A trade listens for the first wallet trade result. Popup-based
 * actions report a prompt response to purchaseAnalytics, and the injected context must be an
 * Activity because several methods cast it.
 */
package com.solvotec.logic.store.popup;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.solvotec.logic.ForActivity;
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
import com.solvotec.ui.popupnotifications.UpsellPopup;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.widget.SinglePlayerInventory;

import javax.inject.Inject;

import app.events.ProductType;
import app.events.PurchasePromptEvent;
import app.events.StorePlacement;
import app.events.StoreProduct;

import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class UpsellPopupListener implements UpsellPopup.Listener {

    private static final String LOG_TAG = "UpsellPopupListener";

    private final TranslationHandler translationHandler;
    private final Toaster toaster;
    private final InAppPurchaser inAppPurchaser;
    /**
     * Activity-scoped context, cast to Activity when starting a purchase and when looking up
     * views, so injecting a non-Activity context would throw ClassCastException there.
     */
    private final Context context;
    private final PopupNotificationsLayerHandler popupLayerHandler;
    private final TournamentPopupListener purchaseAnalytics;
    private final PopupNotificationsLayerAdapter popupLayerAdapter;
    /**
     * Scheduler on which purchase results are delivered; trade results use
     * AndroidSchedulers.mainThread() directly instead.
     */
    private final Scheduler mainScheduler;
    private final Router router;
    private final WalletManager walletManager;

    /**
     * Called by the generated Dagger adapter, which supplies each argument from its linked
     * binding, including the ForActivity context and MainScheduler scheduler.
     */
    @Inject public UpsellPopupListener(final TranslationHandler translationHandler,
                                    final Toaster toaster,
                                    final InAppPurchaser inAppPurchaser,
                                    @ForActivity final Context context,
                                    final PopupNotificationsLayerHandler popupLayerHandler,
                                    final TournamentPopupListener purchaseAnalytics,
                                    final PopupNotificationsLayerAdapter popUpLayerAdapter,
                                    @MainScheduler final Scheduler mainScheduler,
                                    final Router router,
                                    WalletManager walletManager) {
        this.translationHandler = translationHandler;
        this.toaster = toaster;
        this.inAppPurchaser = inAppPurchaser;
        this.context = context;
        this.popupLayerHandler = popupLayerHandler;
        this.purchaseAnalytics = purchaseAnalytics;
        this.popupLayerAdapter = popUpLayerAdapter;
        this.mainScheduler = mainScheduler;
        this.router = router;
        this.walletManager = walletManager;
    }

    @Override
    public void onBuyProduct(final UpsellPopup popup, final String sku, final ProductType productType) {
        Log.i(LOG_TAG, "On buy product clicked - sku: " + sku);
        // The purchase is started with the STORE_POPUP placement before the subscriber below is
        // attached, so the result handling depends on what purchaseResults() emits from then on.
        inAppPurchaser.purchase(sku, (Activity) context, StorePlacement.STORE_POPUP);
        inAppPurchaser.purchaseResults().observeOn(mainScheduler).subscribe(new Subscriber() {
            @Override public void onCompleted() {
                // Left empty on purpose
            }

            @Override public void onError(final Throwable e) {
                // Only PurchaseException carries a result code; any other throwable is logged and
                // the user sees no dialog.
                if (e instanceof PurchaseException) {
                    PurchaseException purchaseException = (PurchaseException) e;
                    // INVALID_RECEIPT maps to the validation-error string, which showPurchaseError
                    // turns into a plain error dialog; SERVER_ERROR maps to the other string,
                    // which gets a retry dialog; every other code only logs a warning.
                    switch (purchaseException.getResult()) {
                        case INVALID_RECEIPT:
                            Log.e(LOG_TAG, "Invalid receipt - Purchase failed");
                            showPurchaseError(R.string.store_validation_error, sku);
                            break;
                        case SERVER_ERROR:
                            Log.e(LOG_TAG, "Server error - Purchase failed");
                            showPurchaseError(R.string.store_non_validation_error, sku);
                            break;
                        default:
                            Log.w(LOG_TAG, "Wrong use on PurchaseException - result: " + purchaseException.getResult());
                            break;
                    }
                } else {
                    Log.e(LOG_TAG, "Purchase failed - unknown error", e);
                }
            }

            @Override public void onNext(final Object purchaseResultObject) {
                // The subscriber is raw, so each emission arrives as Object and is cast to
                // PurchaseResult; a different type here would throw ClassCastException.
                handlePurchaseResult((PurchaseResult) purchaseResultObject);
            }

            public void handlePurchaseResult(PurchaseResult purchaseResult) {
                // Only SUCCESSFUL gives the user feedback: the gem count is updated first, then
                // the toast is shown; any other result is just logged.
                switch (purchaseResult) {
                    case SUCCESSFUL:
                        Log.i(LOG_TAG, "Purchase Successfull");

                        // Show user feedback
                        refreshGemsOwned();
                        toaster.showToast(String.valueOf(translationHandler.translate("[[popup-scene.claim-gems-headline]]")));
                        break;
                    default:
                        Log.w(LOG_TAG, "Unhandled result case after purchasing");
                }
            }
        });

        // The card is removed right after starting the purchase, without waiting for the result,
        // so the feedback for success or error appears after the popup is gone.
        popupLayerHandler.removeCard(popup);

        // Purchase analytics tracking
        PurchasePromptEvent.PromptResponse promptResponse = PurchasePromptEvent.PromptResponse.BUY_COIN_PACK;
        switch (productType) {
            case ticketPack:
                promptResponse = PurchasePromptEvent.PromptResponse.BUY_TICKET_PACK;
                break;
            case GemPack:
                promptResponse = PurchasePromptEvent.PromptResponse.BUY_GEM_PACK;
                break;
            case QuizCoinPack:
                promptResponse = PurchasePromptEvent.PromptResponse.BUY_COIN_PACK;
                break;
            default:
                break;
        }
        // Reported with the clicked sku, unlike dismiss, close and go-to-store, which pass null.
        purchaseAnalytics.showUpsell(popup, promptResponse, sku);
    }

    @Override
    public void onBuyProduct(final String sku, final ProductType productType) {
        // Popup-less variant with the same purchase start and result handling, but with no card to
        // remove.
        Log.i(LOG_TAG, "On buy product clicked - sku: " + sku);
        inAppPurchaser.purchase(sku, (Activity) context, StorePlacement.STORE_POPUP);
        inAppPurchaser.purchaseResults().observeOn(mainScheduler).subscribe(new Subscriber() {
            @Override public void onCompleted() {
                // Left empty on purpose
            }

            @Override public void onError(final Throwable e) {
                if (e instanceof PurchaseException) {
                    PurchaseException purchaseException = (PurchaseException) e;
                    switch (purchaseException.getResult()) {
                        case INVALID_RECEIPT:
                            Log.e(LOG_TAG, "Invalid receipt - Purchase failed");
                            showPurchaseError(R.string.store_validation_error, sku);
                            break;
                        case SERVER_ERROR:
                            Log.e(LOG_TAG, "Server error - Purchase failed");
                            showPurchaseError(R.string.store_non_validation_error, sku);
                            break;
                        default:
                            Log.w(LOG_TAG, "Wrong use on PurchaseException - result: " + purchaseException.getResult());
                            break;
                    }
                } else {
                    Log.e(LOG_TAG, "Purchase failed - unknown error", e);
                }
            }

            @Override public void onNext(final Object purchaseResultObject) {
                handlePurchaseResult((PurchaseResult) purchaseResultObject);
            }

            public void handlePurchaseResult(PurchaseResult purchaseResult) {
                switch (purchaseResult) {
                    case SUCCESSFUL:
                        Log.i(LOG_TAG, "Purchase Successfull");

                        // Show user feedback
                        refreshGemsOwned();
                        toaster.showToast(String.valueOf(translationHandler.translate("[[popup-scene.claim-gems-headline]]")));
                        break;
                    default:
                        Log.w(LOG_TAG, "Unhandled result case after purchasing");
                }
            }
        });

        PurchasePromptEvent.PromptResponse promptResponse = PurchasePromptEvent.PromptResponse.BUY_COIN_PACK;
        switch (productType) {
            case ticketPack:
                promptResponse = PurchasePromptEvent.PromptResponse.BUY_TICKET_PACK;
                break;
            case GemPack:
                promptResponse = PurchasePromptEvent.PromptResponse.BUY_GEM_PACK;
                break;
            case QuizCoinPack:
                promptResponse = PurchasePromptEvent.PromptResponse.BUY_COIN_PACK;
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the content view on the activity and falls back to the decor view when the first
     * lookup returns null; if neither finds it, nothing is updated.
     */
    private void refreshGemsOwned() {
        View content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            content = ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (content != null) {
            // The inventory in the wrong-answer scene is tried first and the wildcard scene
            // second; if neither is on screen the gem count is left alone.
            SinglePlayerInventory inventoryView = (SinglePlayerInventory) content.findViewById(com.solvotec.core.R.id.inventory_in_wrong_answer_scene);
            if (inventoryView == null) {
                inventoryView = (SinglePlayerInventory) content.findViewById(com.solvotec.core.R.id.inventory_in_wildcard_scene);
            }
            if (inventoryView != null) {
                // The displayed gem count is set from walletManager.getRewardCount() at this
                // moment.
                inventoryView.setGemsOwned(walletManager.getRewardCount());
            }
        }
    }

    @Override
    public void onTradeProduct(final UpsellPopup popup, final String sku, boolean isEnoughGems, OutOfCurrencyPopup.Listener listener) {
        // isEnoughGems is decided by the caller; this method does not compare the product's gem
        // price with the wallet itself.
        if(isEnoughGems) {
            final StoreProduct storeProduct = popup.getStoreProduct();
            // The trade uses the popup's store product, with its gems price converted by
            // intValue() before it is passed on.
            walletManager.tradeProduct(storeProduct.productId, storeProduct.gemsPrice.intValue(), storeProduct.slug, storeProduct.category);
            Subscriber subscriber = new Subscriber() {

                @Override public void onCompleted() {
                    // left empty on purpose
                }

                @Override public void onError(final Throwable e) {
                    // Any trade failure is logged and shown as a generic ErrorDialog, with no
                    // retry.
                    Log.e(LOG_TAG, "Failed trading product: " + e.getMessage());
                    router.showSolvoTecDialog(new ErrorDialog());
                }

                @Override public void onNext(final Object tradeResult) {
                    handleTradeResult((WalletStatusResponse) tradeResult);
                }

                public void handleTradeResult(WalletStatusResponse tradeResult) {
                    // The response content is not read; any trade result shows the same
                    // booster-activated toast.
                    toaster.showToast(translationHandler.translate("[[play-topic.booster-activated]]"));
                }

            };
            // take(1) makes the subscriber handle only the first trade result emitted after it
            // subscribes, then complete; it subscribes after tradeProduct is called.
            walletManager.getTradeResultSubject().take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
            popupLayerHandler.removeCard(popup);
        }else{
            // Without enough gems the upsell card is removed first, and the out-of-gems popup is
            // then shown with the caller's listener.
            popupLayerHandler.removeCard(popup);
            showOutOfGemsPopup(listener);
        }
    }

    /**
     * Records DISMISS with a null sku after removing the card; onClose does the same.
     */
    @Override public void onDismiss(final UpsellPopup popup) {
        Log.i(LOG_TAG, "On dismissed");
        popupLayerHandler.removeCard(popup);

        // Purchase analytics tracking
        purchaseAnalytics.showUpsell(popup, PurchasePromptEvent.PromptResponse.DISMISS, null);
    }

    @Override public void onClose(final UpsellPopup popup) {
        Log.i(LOG_TAG, "On close");
        popupLayerHandler.removeCard(popup);

        // Purchase analytics tracking
        purchaseAnalytics.showUpsell(popup, PurchasePromptEvent.PromptResponse.DISMISS, null);
    }

    /**
     * Only records GO_TO_STORE; the card is not removed here.
     */
    @Override public void onGoToStore(final UpsellPopup popup) {
        // Purchase analytics tracking
        purchaseAnalytics.showUpsell(popup, PurchasePromptEvent.PromptResponse.GO_TO_STORE, null);
    }

    /**
     * Chooses the dialog by comparing the string resource id: the validation-error id gets an
     * ErrorDialog, and any other id gets a RetryPurchaseDialog; both trackers receive the resolved
     * message text.
     */
    private void showPurchaseError(final int toastMessage, final String sku) {
        if (toastMessage == R.string.store_validation_error) {
            router.showSolvoTecDialog(ErrorDialog.build().setText(toastMessage).setTracker(UpsellPopupListener.class, "showErrorPopupWhenPurchasing", context.getResources().getString(toastMessage)));
        } else {
            router.showSolvoTecDialog(RetryPurchaseDialog.build().setTracker(UpsellPopupListener.class, "showErrorPopupWhenPurchasing", context.getResources().getString(toastMessage)).setListener(new RetryPurchaseDialog.Listener() {
                @Override
                public void onRetry() {
                    // A retry calls consumePurchase with the sku's title and price, as looked up
                    // from the purchaser, rather than starting a new purchase.
                    inAppPurchaser.consumePurchase(inAppPurchaser.getSkuTitle(sku), inAppPurchaser.getSkuPrice(sku), true, false);
                }
            }));
        }
    }

    private void showOutOfGemsPopup(OutOfCurrencyPopup.Listener listener) {
        // Built with the OUT_OF_GEMS_GO_TO_STORE type and shown through
        // popupLayerAdapter.showCard, while the upsell cards are removed through
        // popupLayerHandler.
        OutOfCurrencyPopup outOfCurrencyGemsPopup = new OutOfCurrencyPopup(context,OutOfCurrencyPopup.Type.OUT_OF_GEMS_GO_TO_STORE,null,translationHandler,null,null,null, null, listener);
        popupLayerAdapter.showCard(outOfCurrencyGemsPopup);
    }

}
