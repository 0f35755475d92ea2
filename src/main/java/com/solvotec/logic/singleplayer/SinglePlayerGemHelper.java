/*
 * Singleton helper that keeps the gem-pack products from the item list. The list stays null until
 * loadGemPacks is first called.
 */
package com.solvotec.logic.singleplayer;

import com.solvotec.logic.ItemListProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.ProductCategory;
import app.events.StoreProduct;

@Singleton
public class SinglePlayerGemHelper {
    private final ItemListProvider itemListProvider;
    private List<StoreProduct> gemPacks;

    @Inject
    public SinglePlayerGemHelper(ItemListProvider itemListProvider) {
        this.itemListProvider = itemListProvider;
    }

    public void loadGemPacks() {
        // A fresh list on each call means repeated loads replace the packs instead of duplicating
        // them.
        gemPacks = new ArrayList<>();
        for (StoreProduct product : itemListProvider.getItemList()) {
            // A product whose category is null makes this equals call throw a
            // NullPointerException.
            if (product.category.equals(ProductCategory.GemPack)) {
                gemPacks.add(product);
            }
        }
    }

}
