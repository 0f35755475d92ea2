/*
 * Plain data holder with three public fields: an offerwall reward flag, a list of store items and
 * a list of boost statuses.
 */
package com.solvotec.service.model.store.api.response;

import java.util.List;

import app.events.BoostStatus;
import app.events.StoreItem;

public class ProductsResponse {
    public boolean offerwallRewarded;
    public List<StoreItem> products;
    public List<BoostStatus> boosters;
}
