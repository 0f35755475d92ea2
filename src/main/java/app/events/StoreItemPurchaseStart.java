/*
 * Holds the same twelve purchase fields as StoreItemPurchase, with the same keys and constraints,
 * but has no getters. Callers fill the fields through chained setters, and Gson writes each
 * @Expose field under its @SerializedName key. Validation of the @NotNull and range bounds happens
 * only when a validator is invoked. Equality, hashing and toString are reflective over all fields.
 */
package app.events;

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

public class StoreItemPurchaseStart
    implements Event, GluEvent
{

    /**
     * Typed to this class's own nested StoreSource, which is distinct from the enums of the same
     * name in the other purchase classes.
     */
    @Expose
    @SerializedName("store_type")
    @NotNull
    private StoreSource storeType;
    /**
     * Inclusive bounds of 1 to 6 are checked on a Double, so 3.5 passes and 0.9 fails.
     */
    @Expose
    @SerializedName("boost_level_before_purchase")
    @DecimalMin("1")
    @DecimalMax("6")
    @NotNull
    private Double boostLevelBeforePurchase;
    /**
     * Inclusive bounds of -1 to 6 on an Integer; 7 fails.
     */
    @Expose
    @SerializedName("boost_level")
    @DecimalMin("-1")
    @DecimalMax("6")
    @NotNull
    private Integer boostLevel;
    @Expose
    @SerializedName("number_of_product_units")
    @DecimalMin("1")
    @NotNull
    private Integer numberOfProductUnits;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    /**
     * A validator accepts -1 as the lowest value and rejects -2.
     */
    @Expose
    @SerializedName("expiration_time")
    @DecimalMin("-1")
    @NotNull
    private Integer expirationTime;
    @Expose
    @SerializedName("iap_pack")
    @NotNull
    private String iapPack;
    @Expose
    @NotNull
    private Double price;
    @Expose
    @NotNull
    private String currency;
    @Expose
    @NotNull
    private String category;
    @Expose
    @SerializedName("price_in_usd")
    @NotNull
    private Double priceInUsd;

    public StoreItemPurchaseStart setBoostLevel(Integer boostLevel) {
        this.boostLevel = boostLevel;
        return this;
    }

    public StoreItemPurchaseStart setBoostLevelBeforePurchase(Double boostLevelBeforePurchase) {
        this.boostLevelBeforePurchase = boostLevelBeforePurchase;
        return this;
    }

    public StoreItemPurchaseStart setCategory(String category) {
        this.category = category;
        return this;
    }

    public StoreItemPurchaseStart setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public StoreItemPurchaseStart setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public StoreItemPurchaseStart setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public StoreItemPurchaseStart setExpirationTime(Integer expirationTime) {
        this.expirationTime = expirationTime;
        return this;
    }

    public StoreItemPurchaseStart setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    public StoreItemPurchaseStart setPrice(Double price) {
        this.price = price;
        return this;
    }

    public StoreItemPurchaseStart setPriceInUsd(Double priceInUsd) {
        this.priceInUsd = priceInUsd;
        return this;
    }

    public StoreItemPurchaseStart setIapPack(String iapPack) {
        this.iapPack = iapPack;
        return this;
    }

    /**
     * Returns this so the call can end a setter chain. Like every setter here, it stores null
     * without complaint.
     */
    public StoreItemPurchaseStart setStoreType(StoreSource storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
	public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash depends on all twelve fields, so mutating one while the object sits in a
        // hash-based collection breaks lookups.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * toString returns the label, e.g. Store Deeplink, and byLabel maps each label back to its
     * constant.
     */
    public enum StoreSource {

        STORE_TAB("Store Tab"),
        STORE_POPUP("Store Popup"),
        STORE_DEEPLINK("Store Deeplink");
        private final static Map<String, app.events.StoreItemPurchaseStart.StoreSource> byLabel = new HashMap<String, app.events.StoreItemPurchaseStart.StoreSource>();
        private final String label;

        private StoreSource(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (app.events.StoreItemPurchaseStart.StoreSource type: values()) {
                // Runs once, after byLabel is initialized, and registers all three labels.
                byLabel.put(type.label, type);
            }
        }

    }

}
