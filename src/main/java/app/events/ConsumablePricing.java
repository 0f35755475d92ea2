package app.events;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the pricing values for a single consumable
 */
public class ConsumablePricing {
    //limit per game
    @SerializedName("limit_per_game")
    public Long limitPerGame;

    //gem price point for hint purchase
    @SerializedName("start_price_point")
    public Long startPricePoint;

    //price adjustment based on hint usages
    @SerializedName("increment_value")
    public Long incrementValue;

    /**
     * The field name differs from the JSON key. All fields are boxed, so absent keys read as null.
     */
    @SerializedName("only_for_wildcard")
    public Boolean onlyForOldWildCard;
}
