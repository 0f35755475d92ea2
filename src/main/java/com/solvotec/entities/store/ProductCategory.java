/*
 * Enumerates store product categories. Gson reads and writes each constant through its
 * @SerializedName string, and the id field holds that same string, so JSON output and toString
 * agree.
 */
package com.solvotec.entities.store;

import com.google.gson.annotations.SerializedName;

public enum ProductCategory {
    @SerializedName ("free_stuff")       FreeStuff  ("free_stuff"),
    @SerializedName ("best_deals")       BestDeals  ("best_deals"),
    @SerializedName ("boosters")         Booster    ("boosters"),
    @SerializedName ("remove_ads")       RemoveAds  ("remove_ads"),
    @SerializedName ("gem_pack")         GemPack    ("gem_pack"),
    @SerializedName ("bonus")            Bonus      ("bonus"),
    @SerializedName ("rewarded_ads")     RewardedAds("rewarded_ads"),
    @SerializedName ("quizcoin_pack")    QuizCoin   ("quizcoin_pack"),
    @SerializedName ("on_sale")          Sales      ("on_sale");

    private final String id;

    ProductCategory(String id) {
        this.id = id;
    }

    /**
     * Returns the id, so string concatenation yields the same text Gson writes, e.g. Sales gives
     * "on_sale".
     */
    @Override
    public String toString() {
        return id;
    }
}
