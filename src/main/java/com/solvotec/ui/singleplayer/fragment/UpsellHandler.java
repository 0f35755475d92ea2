/*
 * One callback that asks the host to buy a product by its id and product type.
 */
package com.solvotec.ui.singleplayer.fragment;

import app.events.ProductType;

public interface UpsellHandler {
    void onBuyProduct(String productId, ProductType productType);
}
