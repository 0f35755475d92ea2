/*
 * Callbacks a StoreCardHandler sends to its owner: a product traded or bought, an activation
 * running out, a rewarded-ad or offer-wall request, and a declined purchase.
 */
package com.solvotec.logic.store.cards;

import com.solvotec.ui.card.store.StoreCard;

import app.events.ProductCategory;

public interface StoreEventListener {
    public void onProductTraded(ProductCategory category, StoreCard card);
    public void onActivationRunningOut(ProductCategory category, String slug);
    public void onWatchRewardedAd(int rewardedEntries, String placement, String planId);
    public void onRequestOfferWall(String itemType);
    public void onGemPurchaseDeclined(String currency);
}
