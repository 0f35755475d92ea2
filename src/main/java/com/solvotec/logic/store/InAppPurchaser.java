/*
 * Declares the billing operations the store relies on: starting and tracking purchases, publishing
 * their results through a subject, consuming owned purchases, and looking up product details,
 * prices and titles.
 */
package com.solvotec.logic.store;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import app.events.StorePlacement;

import com.solvotec.logic.PurchaseResult;
import com.solvotec.ui.router.Router;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public interface InAppPurchaser {

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void purchase(String productId, Activity activity, StorePlacement sp);

    PublishSubject<PurchaseResult> purchaseResults();

    boolean isBillingAvailable();

    boolean isPurchaseInProgress();

    void consumePurchase(String purchaseToken, String productId, boolean grantReward, boolean isSubscription);

    /**
     * StoreManager reads index 0 as the owned SKUs and index 1 as the purchase tokens, and pairs
     * them by position.
     */
    List<List<String>> getUnconsumedPurchases();

    Observable<Bundle> queryProductDetails();

    ServiceConnection getServiceConnection();

    void setRouter(Router router);

    String getSkuPrice(String skuId);

    String getSkuTitle(String skuId);

    void setPurchasesEnabled(boolean enabled);

}
