package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Purchase Unsuccessful - Tracks when purchases fail
 * 
 */
public class PurchaseUnsuccessful
    implements Event, GluEvent
{

    @Expose
    @SerializedName("boost_level")
    @DecimalMax("6")
    @DecimalMin("-1")
    @NotNull
    private Integer boostLevel;
    /**
     * This field is a Double with a lower bound of 1, so -1 and 0 fail here even though they pass
     * for boostLevel. A fractional value such as 2.5 passes, because DecimalMin and DecimalMax
     * compare the numeric value.
     */
    @Expose
    @SerializedName("boost_level_before_purchase")
    @DecimalMax("6")
    @DecimalMin("1")
    @NotNull
    private Double boostLevelBeforePurchase;
    @Expose
    @NotNull
    private String category;
    @Expose
    @SerializedName("completion_status")
    @NotNull
    private PurchaseUnsuccessful.CompletionStatus completionStatus;
    @Expose
    @NotNull
    private String currency;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    /**
     * The lower bound is -1 and there is no upper bound, so every Integer from -1 up to
     * Integer.MAX_VALUE passes.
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
    /**
     * Zero units fails validation, and 1 is the smallest accepted count.
     */
    @Expose
    @SerializedName("number_of_product_units")
    @DecimalMin("1")
    @NotNull
    private Integer numberOfProductUnits;
    /**
     * price and priceInUsd carry no range constraint, so zero and negative amounts pass. Only null
     * is rejected.
     */
    @Expose
    @NotNull
    private Double price;
    @Expose
    @SerializedName("price_in_usd")
    @NotNull
    private Double priceInUsd;
    @Expose
    @SerializedName("store_type")
    @NotNull
    private PurchaseUnsuccessful.StoreType storeType;

    /**
     * Changes the boostLevel for this event
     * 
     * @param boostLevel
     *                    the boost level to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setBoostLevel(Integer boostLevel) {
        this.boostLevel = boostLevel;
        return this;
    }

    /**
     * Changes the boostLevelBeforePurchase for this event
     * 
     * Boost Level before the purchase
     * 
     * @param boostLevelBeforePurchase
     *                                  the boost level before purchase
     *                                  to
     *                                  set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setBoostLevelBeforePurchase(Double boostLevelBeforePurchase) {
        this.boostLevelBeforePurchase = boostLevelBeforePurchase;
        return this;
    }

    /**
     * Changes the category for this event
     * 
     * @param category
     *                  the category to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Changes the completionStatus for this event
     * 
     * Point of failure of purchase
     * 
     * @param completionStatus
     *                          the completion status to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setCompletionStatus(PurchaseUnsuccessful.CompletionStatus completionStatus) {
        this.completionStatus = completionStatus;
        return this;
    }

    /**
     * Changes the currency for this event
     * 
     * @param currency
     *                  the currency to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * Changes the currentScene for this event
     * 
     * @param currentScene
     *                      the current scene to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * Changes the currentTab for this event
     * 
     * The currently selected tab
     * 
     * @param currentTab
     *                    the current tab to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * Changes the expirationTime for this event
     * 
     * @param expirationTime
     *                        the expiration time to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setExpirationTime(Integer expirationTime) {
        this.expirationTime = expirationTime;
        return this;
    }

    /**
     * Changes the numberOfProductUnits for this event
     * 
     * @param numberOfProductUnits
     *                              the number of product units to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    /**
     * Changes the price for this event
     * 
     * @param price
     *               the price to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setPrice(Double price) {
        this.price = price;
        return this;
    }

    /**
     * Changes the priceInUsd for this event
     * 
     * @param priceInUsd
     *                    the price in usd to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setPriceInUsd(Double priceInUsd) {
        this.priceInUsd = priceInUsd;
        return this;
    }

    /**
     * Changes the iapPack for this event
     * 
     * ID of IAP pack
     * 
     * @param iapPack
     *                 the iap pack to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setIapPack(String iapPack) {
        this.iapPack = iapPack;
        return this;
    }

    /**
     * Changes the storeType for this event
     * 
     * Store Type
     * 
     * @param storeType
     *                   the store type to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public PurchaseUnsuccessful setStoreType(PurchaseUnsuccessful.StoreType storeType) {
        this.storeType = storeType;
        return this;
    }

    /**
     * This prints every field through reflection, including fields still null.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash is built by reflection from every non-transient field, so any setter call changes
     * it. An instance mutated while held in a HashSet or used as a map key can no longer be found
     * there.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Two events are equal only when every field matches. This stays consistent with hashCode
     * because both read the same fields.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    
    public enum CompletionStatus {

        SERVER_ERROR("Server Error"),
        STORE_ERROR("Store Error"),
        CANCEL("Cancel"),
        REJECTED("Rejected");
        private final String label;
        /**
         * Enum constants are constructed first, and then static fields initialize in text order.
         * The static block below must therefore stay after this initializer, or it would find the
         * map null. Labels must stay distinct, because a duplicate label overwrites the earlier
         * constant's entry. Keys are case-sensitive.
         */
        private static Map<String, PurchaseUnsuccessful.CompletionStatus> lookup = new HashMap<String, PurchaseUnsuccessful.CompletionStatus>();

        static {
            for (PurchaseUnsuccessful.CompletionStatus s: EnumSet.allOf(PurchaseUnsuccessful.CompletionStatus.class)) {
                lookup.put(s.label, s);
            }
        }

        private CompletionStatus(String label) {
            this.label = label;
        }

        /**
         * Gson's built-in enum handling writes name(), for example SERVER_ERROR, rather than this
         * label, for example "Server Error". The label reaches output only through toString or
         * through an adapter that calls it.
         */
        public String toString() {
            return this.label;
        }

    }

    
    public enum StoreType {

        STORE_TAB("Store Tab"),
        STORE_POPUP("Store Popup"),
        STORE_DEEPLINK("Store Deeplink");
        private final String label;
        /**
         * The label map follows the same ordering and distinct-label rules as CompletionStatus.
         */
        private static Map<String, PurchaseUnsuccessful.StoreType> lookup = new HashMap<String, PurchaseUnsuccessful.StoreType>();

        static {
            for (PurchaseUnsuccessful.StoreType s: EnumSet.allOf(PurchaseUnsuccessful.StoreType.class)) {
                lookup.put(s.label, s);
            }
        }

        private StoreType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
