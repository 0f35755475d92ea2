/*
 * Keeps per-product cooldown deadlines, as epoch milliseconds, in a dedicated SharedPreferences
 * file keyed by product slug. startCooldown writes a deadline after clearing other deadlines in
 * the same category. isExpired reads a deadline back and deletes it once it has passed, and the
 * remove methods clear keys outright.
 */
package com.solvotec.logic.store;

import android.content.SharedPreferences;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import app.events.StoreProduct;

@Singleton
public class BuyAnotherNotificationPreferences {
    private final SharedPreferences preferences;

    @Inject
    public BuyAnotherNotificationPreferences(@Named("buy-another-product-notification-preferences") SharedPreferences prefs) {
        this.preferences = prefs;
    }

    public boolean isExpired(String key) {
        // A missing key yields -1, and any value at or below zero counts as no cooldown, so the
        // result is false rather than true.
        long timeInMillis = preferences.getLong(key, -1);

        if (timeInMillis <= 0) {
            return false;
        }

        boolean isExpired = timeInMillis < new Date().getTime();

        // Removing the key means only the first call after expiry returns true; later calls find
        // no key and return false.
        if (isExpired) {
            removePreference(key);
        }

        return isExpired;
    }

    public void startCooldown(StoreProduct storeProduct, long multiplier, List<StoreProduct> storeProductList) {
        for (StoreProduct item : storeProductList) {
            // Clears the slug of every listed product sharing the category, this product included.
            // Of the listed products in that category, only this one keeps a deadline.
            if (item.category.equals(storeProduct.category)) {
                removePreference(item.slug);
            }
        }
        // multiplier is treated as seconds: a multiplier of 600 puts the deadline 600000 ms, ten
        // minutes, after now.
        long timeInMillis = (new Date().getTime() + (multiplier * 1000));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(storeProduct.slug, timeInMillis);
        editor.apply();
    }

    private void removePreference(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * The parameter shadows the field, hence the explicit this call. Each key is removed and
     * applied separately.
     */
    public void removePreferences(List<String> preferences) {
        for (String productId : preferences) {
            this.removePreference(productId);
        }
    }
}
