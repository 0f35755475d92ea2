/*
 * Captures a completed spend of currency on a product, holding the cost, the amount, the place in
 * the app and the product identity. Values are filled through chained setters that return the same
 * instance, and Gson serializes the @Expose fields under their keys. Bean Validation annotations
 * mark every field except cur as required and put lower bounds on the numbers. Two nested enums
 * restrict the product and currency type, and equality, hashing and toString all run over the
 * fields by reflection.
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

public class CurrencySpent implements Event, GluEvent {

    /**
     * Amt is a Double bounded at 0, so 0.0 passes and -0.01 fails, whereas cost below is an
     * Integer bounded at 1.
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double amt;
    @Expose
    @DecimalMin("1")
    @NotNull
    private Integer cost;
    @Expose
    private String cur;
    @Expose
    @SerializedName("currency_type")
    @NotNull
    private CurrencySpent.CurrencyType currencyType;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    @Expose
    @NotNull
    private CurrencySpent.Product product;
    @Expose
    @SerializedName("product_id")
    @NotNull
    private String productId;
    @Expose
    @SerializedName("product_slug")
    @NotNull
    private String productSlug;

    /**
     * Each setter assigns and returns this; there is no setter for cur, so within this class it
     * keeps its default of null.
     */
    public CurrencySpent setAmt(Double amt) {
        this.amt = amt;
        return this;
    }

    public CurrencySpent setCost(Integer cost) {
        this.cost = cost;
        return this;
    }

    public CurrencySpent setCurrencyType(CurrencySpent.CurrencyType currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public CurrencySpent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public CurrencySpent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public CurrencySpent setProduct(CurrencySpent.Product product) {
        this.product = product;
        return this;
    }

    public CurrencySpent setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public CurrencySpent setProductSlug(String productSlug) {
        this.productSlug = productSlug;
        return this;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Events are equal only when all nine instance fields, cur included, are equal, and hashCode
     * uses the same set.
     */
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum Product {

        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster"),
        XP_BOOSTER_BEST_DEALS("XP Booster Best deals"),
        FIFTY_FIFTY("Fifty Fifty"),
        REFRESH("Refresh"),
        TWO_CHOICE("Two Choice");
        /**
         * Because this is declared before the static block, it is already initialized when the
         * block fills it.
         */
        private static Map<String, CurrencySpent.Product> byLabel = new HashMap<>();
        private final String label;

        private Product(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            CurrencySpent.Product[] productArr = CurrencySpent.Product.values();
            for (CurrencySpent.Product product : productArr) {
                byLabel.put(product.label, product);
            }
        }
    }

    public static enum CurrencyType {

        /**
         * With a single constant, currencyType can only ever hold GEMS or null.
         */
        GEMS("Gems");
        private static Map<String, CurrencySpent.CurrencyType> byLabel = new HashMap<>();
        private final String label;

        private CurrencyType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            // Each of the eight product labels, and here the one currency label, becomes one key
            // in its map.
            CurrencySpent.CurrencyType[] currencyTypeArr = CurrencySpent.CurrencyType.values();
            for (CurrencySpent.CurrencyType currencyType : currencyTypeArr) {
                byLabel.put(currencyType.label, currencyType);
            }
        }
    }
}
