/*
 * Declares store analytics and booster-state hooks, which StoreManager sets from server booster
 * data and clears when its countdown ends.
 */
package com.solvotec.logic.store;

public interface StoreAnalyticsHandler {
    void trackStoreView();

    void trackPurchaseResult(boolean success, String skuId);

    void trackBoosterActivated(double v);

    void setBoosterState(double v, boolean b);

    boolean isBoosterEnabled();

    void trackBoosterExpired(double v);

    void setBoosterDisplayed(double v, boolean b);
}
