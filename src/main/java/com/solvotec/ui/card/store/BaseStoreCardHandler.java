/*
 * Declares the store card's callbacks: buying or trading an item, opening an offer wall, watching
 * a rewarded ad, an activation running out and the mystery box info button. It also declares
 * checks on whether a given price, in currency or in tickets, is affordable.
 */
package com.solvotec.ui.card.store;

import com.solvotec.ui.core.card.BaseCardHandler;

import app.events.ProductCategory;

public abstract class BaseStoreCardHandler extends BaseCardHandler<StoreCard> {
	public abstract void onPurchase(String item_id, ProductCategory category_name, StoreCard storeCard);

	public abstract void onTrade(String item_id, ProductCategory category_name, StoreCard storeCard);

	public abstract void onRequestOfferWall(String placement);

	public abstract void onWatchRewardedAd(int rvAmount, String rvType, String placement);

	public abstract void onActivationRunningOut(ProductCategory category_name, String itemId);

	public abstract void onMysteryBoxInfoBtnClick();

    public abstract boolean canAffordPurchase(int product_price);

	public abstract boolean canAffordTicketPurchase(int product_price);

}
