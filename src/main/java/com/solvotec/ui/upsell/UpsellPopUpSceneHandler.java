/*
 * Callbacks and data an upsell scene needs from its handler: buy, trade, close and navigation
 * actions, plus the type, required amount, gem balance and owned charges that decide what the
 * scene shows.
 */
package com.solvotec.ui.upsell;

import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.ui.core.scene.BaseSceneHandler;

import app.events.ProductType;
import app.events.StoreProduct;

public interface UpsellPopUpSceneHandler extends BaseSceneHandler<UpsellPopUpSceneAdapter> {

    void onBuyProduct(String productID, ProductType productType);
    void onCloseButtonClicked();
    UpsellType getUpSellType();
    int getRequirementValue();
    int getGemsWalletBalance();
    void onGoToStore();
    void onBackPressed();
    void onTradeProduct(StoreProduct product);
    Charges getChargesOwned();
}
