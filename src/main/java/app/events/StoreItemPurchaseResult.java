/*
 * Carries the same purchase fields as StoreItemPurchase plus a completionStatus that records how
 * the purchase attempt ended. The fields go in through chained setters and are written by Gson
 * under their @SerializedName keys. The numeric bounds and @NotNull are enforced only when a
 * validator runs. toString, hashCode and equals use reflection, so completionStatus takes part in
 * equality like every other field. The nested StoreSource is a type of its own, separate from the
 * one in StoreItemPurchase.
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

public class StoreItemPurchaseResult
    implements Event, GluEvent
{

    /**
     * This field's type is this class's own nested StoreSource, so a StoreItemPurchase.StoreSource
     * value cannot be passed to setStoreType. Converting between them needs a mapping such as
     * matching on name().
     */
    @Expose
    @SerializedName("store_type")
    @NotNull
    private app.events.StoreItemPurchaseResult.StoreSource storeType;
    /**
     * Inclusive decimal bounds: 1.0 through 6.0 pass, while 6.5 fails when validated.
     */
    @Expose
    @SerializedName("boost_level_before_purchase")
    @DecimalMin("1")
    @DecimalMax("6")
    @NotNull
    private Double boostLevelBeforePurchase;
    /**
     * -1 through 6 inclusive: 0 passes and -2 fails.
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
    @Expose
    @SerializedName("completion_status")
    @NotNull
    private app.events.StoreItemPurchaseResult.CompletionStatus completionStatus;

    public StoreItemPurchaseResult setBoostLevel(Integer boostLevel) {
        this.boostLevel = boostLevel;
        return this;
    }

    public StoreItemPurchaseResult setBoostLevelBeforePurchase(Double boostLevelBeforePurchase) {
        this.boostLevelBeforePurchase = boostLevelBeforePurchase;
        return this;
    }

    public StoreItemPurchaseResult setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Returns this for chaining and does no checking; a null set here is caught only by a
     * validator.
     */
    public StoreItemPurchaseResult setCompletionStatus(app.events.StoreItemPurchaseResult.CompletionStatus completionStatus) {
        this.completionStatus = completionStatus;
        return this;
    }

    public StoreItemPurchaseResult setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public StoreItemPurchaseResult setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public StoreItemPurchaseResult setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public StoreItemPurchaseResult setExpirationTime(Integer expirationTime) {
        this.expirationTime = expirationTime;
        return this;
    }

    public StoreItemPurchaseResult setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    public StoreItemPurchaseResult setPrice(Double price) {
        this.price = price;
        return this;
    }

    public StoreItemPurchaseResult setPriceInUsd(Double priceInUsd) {
        this.priceInUsd = priceInUsd;
        return this;
    }

    public StoreItemPurchaseResult setIapPack(String iapPack) {
        this.iapPack = iapPack;
        return this;
    }

    public StoreItemPurchaseResult setStoreType(app.events.StoreItemPurchaseResult.StoreSource storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
	public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash includes completionStatus, so the same purchase with CANCEL and with
        // STORE_ERROR hashes to different values in most cases.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Two results match only if every field, completionStatus included, is equal by its own
        // equals.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    public enum StoreSource {

        STORE_TAB("Store Tab"),
        STORE_POPUP("Store Popup"),
        STORE_DEEPLINK("Store Deeplink");
        private final static Map<String, app.events.StoreItemPurchaseResult.StoreSource> byLabel = new HashMap<String, app.events.StoreItemPurchaseResult.StoreSource>();
        private final String label;

        private StoreSource(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (app.events.StoreItemPurchaseResult.StoreSource type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }
    
    /**
     * toString gives the label, e.g. Server Error. byLabel is filled in the static block after the
     * map has been created.
     */
    public enum CompletionStatus {

        SERVER_ERROR("Server Error"),
        STORE_ERROR("Store Error"),
        CANCEL("Cancel"),
        REJECTED("Rejected");
        /**
         * It must be filled in the static block, since this static map is still null while the
         * constructor runs for each constant.
         */
        private final static Map<String, app.events.StoreItemPurchaseResult.CompletionStatus> byLabel = new HashMap<String, app.events.StoreItemPurchaseResult.CompletionStatus>();
        private final String label;

        private CompletionStatus(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            // Puts all four labels in the map when the class is initialized; the labels are
            // distinct, so none overwrites another.
            for (app.events.StoreItemPurchaseResult.CompletionStatus type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

}
