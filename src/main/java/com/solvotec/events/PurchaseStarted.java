/*
 * Holds one started purchase as a mutable bean filled through chained setters, each of which
 * stores a value unchecked and returns the same instance. Its twelve fields, JSON names and
 * validation limits match PurchaseCompleted field for field, but this class has no getters. The
 * limits apply only when a Bean Validation validator is run. Equality, hashing and printing are
 * computed by reflection over all fields.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseStarted implements Event, GluEvent {

    /**
     * Distinct from PurchaseCompleted.StoreType despite identical constants, so a value cannot be
     * handed from one class's setter to the other's.
     */
    public static enum StoreType {

        STORE_TAB("Store Tab"),
        STORE_POPUP("Store Popup"),
        STORE_DEEPLINK("Store Deeplink");

        private final String label;

        private StoreType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * Built in the static block after the constants exist, because the enum constructor may
         * not write to it.
         */
        private static Map<String, StoreType> storeTypeByLabel = new HashMap<String, StoreType>();

        static {
            for (StoreType storeType : values()) {
                storeTypeByLabel.put(storeType.label, storeType);
            }
        }

    }

    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("store_type")
    @NotNull
    private StoreType storeType;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    @Expose
    @NotNull
    private String category;
    /**
     * Inclusive floor of -1: -1 passes, -2 fails.
     */
    @Expose
    @SerializedName("expiration_time")
    @NotNull
    @DecimalMin("-1")
    private Integer expirationTime;
    /**
     * Requires at least 1 unit, so 0 fails validation.
     */
    @Expose
    @SerializedName("number_of_product_units")
    @NotNull
    @DecimalMin("1")
    private Integer numberOfProductUnits;
    @Expose
    @SerializedName("price_in_usd")
    @NotNull
    private Double priceInUsd;
    @Expose
    @NotNull
    private Double price;
    @Expose
    @NotNull
    private String currency;
    @Expose
    @SerializedName("iap_pack")
    @NotNull
    private String iapPack;
    /**
     * A whole number in the range -1 to 6 inclusive.
     */
    @Expose
    @SerializedName("boost_level")
    @NotNull
    @DecimalMin("-1")
    @DecimalMax("6")
    private Integer boostLevel;
    /**
     * A Double in the range 1 to 6 inclusive: 6.0 passes, while 0.5 and 6.5 fail.
     */
    @Expose
    @SerializedName("boost_level_before_purchase")
    @NotNull
    @DecimalMin("1")
    @DecimalMax("6")
    private Double boostLevelBeforePurchase;

    /**
     * Setters accept null without complaint; only a later NotNull validation catches a missing
     * value.
     */
    public PurchaseStarted setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public PurchaseStarted setStoreType(StoreType storeType) {
        this.storeType = storeType;
        return this;
    }

    public PurchaseStarted setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public PurchaseStarted setCategory(String category) {
        this.category = category;
        return this;
    }

    public PurchaseStarted setExpirationTime(Integer expirationTime) {
        this.expirationTime = expirationTime;
        return this;
    }

    public PurchaseStarted setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    public PurchaseStarted setPriceInUsd(Double priceInUsd) {
        this.priceInUsd = priceInUsd;
        return this;
    }

    public PurchaseStarted setPrice(Double price) {
        this.price = price;
        return this;
    }

    public PurchaseStarted setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public PurchaseStarted setIapPack(String iapPack) {
        this.iapPack = iapPack;
        return this;
    }

    public PurchaseStarted setBoostLevel(Integer boostLevel) {
        this.boostLevel = boostLevel;
        return this;
    }

    public PurchaseStarted setBoostLevelBeforePurchase(Double boostLevelBeforePurchase) {
        this.boostLevelBeforePurchase = boostLevelBeforePurchase;
        return this;
    }

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }
    @Override
    public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
    /**
     * Equal only when every one of the twelve fields matches, with null matching null.
     */
    @Override
    public boolean equals(Object other) { return EqualsBuilder.reflectionEquals(this, other); }

}
