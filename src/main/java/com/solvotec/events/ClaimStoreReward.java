/*
 * Holds a store-reward claim as a chainable bean: which product was granted and how many units,
 * both required, with the unit count at least 0. Gson maps the fields to snake_case keys, and
 * equality, hashing and toString are derived by reflection.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ClaimStoreReward
    implements Event, GluEvent {

    @SerializedName(value = "number_of_product_units")
    @Expose
    @NotNull
    @DecimalMin("0")
    private Integer numberOfProductUnits;

    @SerializedName(value = "product_rewarded")
    @Expose
    @NotNull
    private ProductRewarded productRewarded;

    public ClaimStoreReward setProductRewarded(ProductRewarded productRewarded) {
        this.productRewarded = productRewarded;
        return this;
    }

    /**
     * Number of product units
     */
    public ClaimStoreReward setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Product rewarded
     */
    public enum ProductRewarded {

        GEMS("Gems"),
        /**
         * The label "QuizCoins" has no space, unlike the constant name QUIZ_COINS, so label
         * lookups must match it exactly.
         */
        QUIZ_COINS("QuizCoins"),
        CONTINUE("Continue");

        /**
         * Maps labels to constants; it must stay above the static block that fills it.
         */
        private static Map<String, ProductRewarded> valuesByLabel = new HashMap<>();

        static {
            for (ProductRewarded element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        ProductRewarded(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Gson's default enum adapter writes name(), e.g. QUIZ_COINS, not this label.
            return label;
        }
    }

}
