/*
 * Records one store purchase with its price in the local currency and in USD, the quantity, the
 * pack, the boost levels and the screen it came from. Values go in through chained setters that
 * return this, and Gson writes each @Expose field under its @SerializedName key. The @NotNull,
 * @DecimalMin and @DecimalMax bounds are checked only when a Bean Validation validator runs.
 * Equality, hashing and toString cover all fields by reflection.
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

public class StoreItemPurchase
    implements Event, GluEvent
{

    @Expose
    @SerializedName("store_type")
    @NotNull
    private StoreSource storeType;
    /**
     * Both bounds are inclusive and checked as decimals, so 1.0 and 6.0 pass, while 0.5 and 6.5
     * fail.
     */
    @Expose
    @SerializedName("boost_level_before_purchase")
    @DecimalMin("1")
    @DecimalMax("6")
    @NotNull
    private Double boostLevelBeforePurchase;
    /**
     * Unlike the level before purchase, this bound starts at -1 and the type is Integer, so -1
     * passes and 7 fails.
     */
    @Expose
    @SerializedName("boost_level")
    @DecimalMin("-1")
    @DecimalMax("6")
    @NotNull
    private Integer boostLevel;
    /**
     * A validator rejects a count of 0 or a negative count; 1 is the smallest value it accepts.
     */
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
     * -1 is the lowest value a validator accepts; -2 fails.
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

    public StoreItemPurchase setBoostLevel(Integer boostLevel) {
        this.boostLevel = boostLevel;
        return this;
    }

    public StoreItemPurchase setBoostLevelBeforePurchase(Double boostLevelBeforePurchase) {
        this.boostLevelBeforePurchase = boostLevelBeforePurchase;
        return this;
    }

    public StoreItemPurchase setCategory(String category) {
        this.category = category;
        return this;
    }

    public StoreItemPurchase setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public StoreItemPurchase setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public StoreItemPurchase setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public StoreItemPurchase setExpirationTime(Integer expirationTime) {
        this.expirationTime = expirationTime;
        return this;
    }

    public StoreItemPurchase setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    public StoreItemPurchase setPrice(Double price) {
        this.price = price;
        return this;
    }

    /**
     * This is the class's only getter, so priceInUsd is the one field that can be read back
     * without reflection.
     */
    public Double getPriceInUsd() {
        return priceInUsd;
    }

    public StoreItemPurchase setPriceInUsd(Double priceInUsd) {
        this.priceInUsd = priceInUsd;
        return this;
    }

    public StoreItemPurchase setIapPack(String iapPack) {
        this.iapPack = iapPack;
        return this;
    }

    public StoreItemPurchase setStoreType(StoreSource storeType) {
        this.storeType = storeType;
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
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * toString returns the label, e.g. Store Tab. The fully qualified names in the map's type
     * refer to this nested enum itself.
     */
    public enum StoreSource {

        STORE_TAB("Store Tab"),
        STORE_POPUP("Store Popup"),
        STORE_DEEPLINK("Store Deeplink");
        private final static Map<String, app.events.StoreItemPurchase.StoreSource> byLabel = new HashMap<String, app.events.StoreItemPurchase.StoreSource>();
        private final String label;

        private StoreSource(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            // Runs after byLabel is initialized and registers all three labels, none of which
            // repeat.
            for (app.events.StoreItemPurchase.StoreSource type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

}
