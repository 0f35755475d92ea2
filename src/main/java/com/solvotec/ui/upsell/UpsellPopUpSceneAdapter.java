/*
 * View-side calls for an upsell scene: show a product list and redraw the gem wallet.
 */
package com.solvotec.ui.upsell;

import java.util.ArrayList;

import app.events.StoreProduct;

public interface UpsellPopUpSceneAdapter
{
    void addProducts(final ArrayList<StoreProduct> storeProducts);
    void refreshGemsWallet();
}
