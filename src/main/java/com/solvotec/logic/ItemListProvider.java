/*
 * Declares one getter that returns a list of StoreProduct items.
 */
package com.solvotec.logic;

import java.util.List;

import app.events.StoreProduct;

public interface ItemListProvider {

    List<StoreProduct> getItemList();

}
