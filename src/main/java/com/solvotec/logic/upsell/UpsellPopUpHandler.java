/*
 * Drives the upsell popup scene. It picks up to three store products to offer, buys them through
 * in-app purchase or trades them for gems, and reports each choice to purchaseAnalytics. The scene
 * calls onCreateScene first, which stores the adapter and reads the upsell type and requirement
 * value from the Bundle. onStartScene then fills the adapter, and the buy, trade and close
 * callbacks depend on that stored state. Purchase and trade results arrive on RxJava streams
 * observed on the main thread. Their subscriptions, and the charges subscription for the Charge
 * type, are held until onDestroyScene unsubscribes them.
 */
package com.solvotec.logic.upsell;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvotec.logic.PurchaseException;
import com.solvotec.logic.PurchaseResult;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.solvotec.TournamentPopupListener;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.R;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.RetryPurchaseDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.TradeCompletePopup;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellPopUpSceneAdapter;
import com.solvotec.ui.upsell.UpsellPopUpSceneHandler;
import com.solvotec.ui.upsell.UpsellType;

import java.util.ArrayList;

import javax.inject.Inject;

import app.events.PackOfferPrompt;
import app.events.ProductType;
import app.events.PurchasePromptEvent;
import app.events.StorePlacement;
import app.events.StoreProduct;
import app.events.WalletChargeInfo;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UpsellPopUpHandler implements UpsellPopUpSceneHandler {
    private static final String TAG = UpsellPopUpHandler.class.getCanonicalName();
    
    private final ProductManager productManager;
    private final Router router;
    private final TournamentPopupListener purchaseAnalytics;
    private final InAppPurchaser inAppPurchaser;
    private final Activity activity;
    private final Toaster toaster;
    private final TranslationHandler translationHandler;
    private final WalletManager walletManager;
    private final WalletUpdater walletUpdater;
    private final PopupNotificationsLayerAdapter popupLayerAdapter;
    private final PopupNotificationsLayerHandler popupLayerHandler;
    
    /**
     * Collects purchase and trade subscriptions so onDestroyScene can end them together. Once
     * unsubscribed, a CompositeSubscription also unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set in bindScene; onStartScene and the charges callback dereference it, so both need
     * bindScene to have run.
     */
    private UpsellPopUpSceneAdapter adapter;
    /**
     * Starts as None, which matches no case in getProductsToShow, so nothing is offered until
     * bindScene reads a type.
     */
    private UpsellType upSellType;
    /**
     * Minimum product amount for Tickets and Gems offers; 0 accepts any amount.
     */
    private int requirementValue;
    /**
     * Only set for the Charge type; kept apart from subscriptions and unsubscribed on its own in
     * onDestroyScene.
     */
    private Subscription walletSubscription;

    
    @Inject
    public UpsellPopUpHandler (
            ProductManager productManager,
            Router router,
            TournamentPopupListener purchaseAnalytics,
            InAppPurchaser inAppPurchaser,
            Activity activity,
            Toaster toaster,
            TranslationHandler translationHandler,
            WalletManager walletManager,
            WalletUpdater walletUpdater,
            PopupNotificationsLayerAdapter popupLayerAdapter,
            PopupNotificationsLayerHandler popupLayerHandler) {
    
        this.productManager = productManager;
        this.router = router;
        this.purchaseAnalytics = purchaseAnalytics;
        this.inAppPurchaser = inAppPurchaser;
        this.activity = activity;
        this.toaster = toaster;   
        this.translationHandler = translationHandler;  
        this.walletManager = walletManager;
        this.walletUpdater = walletUpdater;
        this.popupLayerAdapter = popupLayerAdapter;
        this.popupLayerHandler = popupLayerHandler;
        upSellType = UpsellType.None;
        requirementValue = 0;
    }
    
    @Override
    public void onStartScene() {
        // With the type still None, this adds an empty list.
        adapter.addProducts(getProductsToShow());
    }

    @Override
    public void onStopScene() {}
    @Override
    public void onSetTopBar() {}
    @Override
    public void onGoToStore() {}
    @Override
    public void onBackPressed() {}

    @Override
    public void onCloseButtonClicked() {
        // Charge popups report DISMISS, and other types report the buy response from
        // getPurchaseSource; "not-applicable" fills the SKU slot because nothing was bought.
        if (UpsellType.Charge.equals(upSellType)) {
            purchaseAnalytics.showPromotionList(getProductsToShow(), PurchasePromptEvent.PromptResponse.DISMISS, "not-applicable");
        }
        else {
            purchaseAnalytics.showPromotionList(getProductsToShow(), getPurchaseSource(), "not-applicable");
        }
        router.dismissFullScreenPopup();
    }

    @Override
    public void onDestroyScene() {
        if (subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        if(walletSubscription != null){
            walletSubscription.unsubscribe();
        }
    }

    @Override
    public void onCreateScene(Object adapter, Bundle firstLevelData) {
        bindScene((UpsellPopUpSceneAdapter) adapter, firstLevelData);
    }
    
    public void bindScene(UpsellPopUpSceneAdapter adapter, Bundle firstLevelData) {
        this.adapter = adapter;

        if (firstLevelData != null) {
            // Missing keys fall back to None and 0. A null Bundle keeps the values from the
            // constructor or an earlier bind.
            upSellType = UpsellType.fromValue(firstLevelData.getInt(BundleKeys.UP_SELL_TYPE, UpsellType.None.getValue()));
            requirementValue = firstLevelData.getInt(BundleKeys.UP_SELL_REQUIREMENT_VALUE, 0);
        }

        if (UpsellType.Charge.equals(upSellType)) {
            // For Charge, each charge update makes the adapter refresh the gems wallet on the main
            // thread; the WalletChargeInfo value itself is not read.
            walletSubscription = walletManager.getChargesObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WalletChargeInfo>() {
                        @Override
                        public void call(WalletChargeInfo walletChargeInfo) {
                            refreshGemsWallet(walletChargeInfo);
                        }

                        public void refreshGemsWallet(WalletChargeInfo walletChargeInfo) {
                            UpsellPopUpHandler.this.adapter.refreshGemsWallet();
                        }
            });
        }

    }

    @Override
    public UpsellType getUpSellType() {
        return upSellType;
    }

    @Override
    public int getRequirementValue() { return requirementValue; }

    @Override
    public Charges getChargesOwned() {
        return walletManager.getCharges();
    }

    @Override
    public int getGemsWalletBalance() {
        return walletManager.getRewardCount();
    }

    private ArrayList<StoreProduct> getProductsToShow() {
        int counter = 0;
        ArrayList<StoreProduct> productsToShow = new ArrayList<StoreProduct>();

        // Products are scanned in ProductManager order and filtered by type. For example, with
        // Gems and requirementValue 20, a 10-gem pack is skipped and the first three packs of 20
        // or more are kept.
        for(StoreProduct product : productManager.getItemList()) {
            switch (upSellType) {
                // Charge accepts energy and energy-refill packs regardless of requirementValue.
                case Charge:
                    if(ProductType.EnergyPack.equals(product.productType) ||
                            ProductType.EnergyRefillPack.equals(product.productType)) {
                        productsToShow.add(product);
                        counter++;
                    }
                    break;
                case Tickets:
                    if(ProductType.ticketPack.equals(product.productType) &&
                            product.amount >= requirementValue){
                        productsToShow.add(product);
                        counter++;
                    }
                    break;
                case Gems:
                    if(ProductType.GemPack.equals(product.productType) &&
                            product.amount >= requirementValue){
                        productsToShow.add(product);
                        counter++;
                    }
                    break;
            }
            // At most three products are offered
            if (counter >= 3) {
                break;
            }
        }
        return productsToShow;
    }

    @Override
    public void onBuyProduct(final String sku, ProductType productType) {
        Log.i(TAG, "On buy product clicked - sku: " + sku);

        // Starts the purchase tagged with the STORE_POPUP placement; its outcome is read from
        // purchaseResults below.
        inAppPurchaser.purchase(sku, activity, StorePlacement.STORE_POPUP);

        // Results are handled on the main thread. Each buy click adds another subscription to
        // subscriptions, and all of them stay active until onDestroyScene.
        Subscription purchaseSubscription = inAppPurchaser.purchaseResults()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PurchaseResult>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(PurchaseResult purchaseResult) {
                        handlePurchaseResult(purchaseResult);
                    }

                    public void handlePurchaseResult(PurchaseResult result) {
                        switch (result) {
                            // Success shows the claim toast, refreshes the wallet and closes the
                            // popup; any other result is only logged.
                            case SUCCESSFUL:
                                Log.i(TAG, "Purchase Successfull");
                                toaster.showToast(String.valueOf(translationHandler.translate("[[popup-scene.claim-gems-headline]]")));
                                walletUpdater.refreshWalletStatus();
                                router.dismissFullScreenPopup();
                                break;
                            default:
                                Log.w(TAG, "Unhandled result case after purchasing");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (error instanceof PurchaseException) {
                            PurchaseException purchaseException = (PurchaseException) error;
                            // Only SERVER_ERROR and INVALID_RECEIPT lead to a dialog. Other
                            // results, and errors that are not a PurchaseException, are only
                            // logged.
                            switch (purchaseException.getResult()) {

                                case SERVER_ERROR:
                                    Log.e(TAG, "Server error - Purchase failed");
                                    // Maps to the retry dialog in showPurchaseError, while
                                    // INVALID_RECEIPT below gets a plain error dialog.
                                    showPurchaseError(R.string.store_non_validation_error, sku);
                                    break;
                                case INVALID_RECEIPT:
                                    Log.e(TAG, "Invalid receipt - Purchase failed");
                                    showPurchaseError(R.string.store_validation_error, sku);
                                    break;
                                default:
                                    Log.w(TAG, "Wrong use on PurchaseException - result: " + purchaseException.getResult());
                                    break;
                            }

                        } else {
                            Log.e(TAG, "Purchase failed - unknown error", error);
                        }
                    }
                });
        subscriptions.add(purchaseSubscription);
        // Reported as soon as the purchase starts, before any result arrives, with the clicked
        // SKU.
        PurchasePromptEvent.PromptResponse source = getPurchaseSource();
        purchaseAnalytics.showPromotionList(getProductsToShow(), source, sku);
    }

    /**
     * Shows a card with the product's icon and an amount-plus-header title; its close listener
     * removes the card through popupLayerHandler.
     */
    private void showTradeCompletePopup(String productId) {
        TradeCompletePopup.Listener listener = new TradeCompletePopup.Listener() {
            @Override
            public void onClose(TradeCompletePopup popup) {
                popupLayerHandler.removeCard(popup);
            }
        };

        StoreProduct product = productManager.getProductById(productId);
        // Formats with the current language's locale; for example, amount 5 becomes "5" followed
        // by a space and the translated charges header.
        String produtTitle = String.format(translationHandler.getCurrentLanguage().toLocale(),
                "%d %s", product.amount, translationHandler.translate("[[store-scene.charges-header]]").toString());
        TradeCompletePopup popup = new TradeCompletePopup(listener,
                product.icon,
                produtTitle,
                translationHandler);

        popupLayerAdapter.showCard(popup);
    }

    @NonNull
    private PurchasePromptEvent.PromptResponse getPurchaseSource() {
        // BUY_COIN_PACK is both the default and the Charge value, so None also reports it.
        PurchasePromptEvent.PromptResponse source = PurchasePromptEvent.PromptResponse.BUY_COIN_PACK;
        switch (upSellType) {
            case Charge:
                source = PurchasePromptEvent.PromptResponse.BUY_COIN_PACK;
                break;
            case Gems:
                source = PurchasePromptEvent.PromptResponse.BUY_GEM_PACK;
                break;
            case Tickets:
                source = PurchasePromptEvent.PromptResponse.BUY_TICKET_PACK;
                break;
        }
        return source;
    }

    @Override
    public void onTradeProduct(StoreProduct product) {
        // Affordable when the price does not exceed the balance: a price of 50 trades with a
        // balance of 50 but not with 49.
        boolean canBuyWithGems = (product.gemsPrice <= walletManager.getRewardCount());
        final String productId = product.productId;

        if (canBuyWithGems) {
            // Requests the trade; its outcome arrives on getTradeResultSubject below.
            walletManager.tradeProduct(product.productId, product.gemsPrice, product.slug, product.category);
            Subscription tradeSubscription = walletManager.getTradeResultSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WalletStatusResponse>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Failed trading product: " + e.getMessage());
                            // A failed trade shows a default ErrorDialog with no text set here.
                            router.showSolvoTecDialog(new ErrorDialog());
                        }

                        @Override
                        public void onNext(WalletStatusResponse response) {
                            onTradeSuccess(response);
                        }

                        public void onTradeSuccess(WalletStatusResponse response) {
                            toaster.showToast(translationHandler.translate("[[popup-scene.claim-gems-headline]]"));
                            walletUpdater.refreshWalletStatus();
                            showTradeCompletePopup(productId);
                            // Closing goes through onCloseButtonClicked, so a successful trade
                            // also reports the close analytics before the popup is dismissed.
                            onCloseButtonClicked();
                        }
                    });
            subscriptions.add(tradeSubscription);
            // Reported as BUY_ENERGY_PACK whatever the traded product's type.
            purchaseAnalytics.showPackOffer(getProductsToShow(), PackOfferPrompt.PackOfferResponse.BUY_ENERGY_PACK, product.productId);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Gems.getValue());
            // Opens a Gems upsell for just the shortfall: a price of 50 with a balance of 30 asks
            // for gem packs of at least 20.
            bundle.putInt(BundleKeys.UP_SELL_REQUIREMENT_VALUE, product.gemsPrice - walletManager.getRewardCount());
            UpsellPopUpScene.FullScreen fullScreen = new UpsellPopUpScene.FullScreen(bundle);
            router.showFullScreenPopup(fullScreen);
        }
    }
    
    private void showPurchaseError(int title, final String sku) {
        // Chooses the dialog by the title resource. The validation error gets a plain ErrorDialog,
        // and any other title gets a RetryPurchaseDialog.
        if (title == R.string.store_validation_error) {
            router.showSolvoTecDialog(ErrorDialog.build()
                    .setText(title)
                    .setTracker(
                            UpsellPopUpHandler.class,
                            "showErrorPopupWhenPurchasing",
                            activity.getResources().getString(title)
                    )
            );
        } else {
            RetryPurchaseDialog.Listener listener = new RetryPurchaseDialog.Listener() {
                @Override
                public void onRetry() {
                    // Retrying consumes the purchase again with the title and price looked up for
                    // the same SKU.
                    inAppPurchaser.consumePurchase(inAppPurchaser.getSkuTitle(sku), inAppPurchaser.getSkuPrice(sku), true, false);
                }
            };
            
            AbstractSolvoTecDialog retryDialog = RetryPurchaseDialog.build()
                    .setTracker(
                            UpsellPopUpHandler.class,
                            "showErrorPopupWhenPurchasing",
                            activity.getResources().getString(title)
                    )
                    .setListener(listener);
            
            router.showSolvoTecDialog(retryDialog);
        }
    }
}
