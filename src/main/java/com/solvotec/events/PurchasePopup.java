/*
 * Records one purchase popup: which popup was shown, the product and cost offered, the currency
 * kind and the user's response. Chained setters store each value unchecked and return the same
 * instance. Three nested enums fix the popup type, currency type and response, and each prints as
 * its readable label. Every field is NotNull, so all eight setters must receive non-null values
 * before validation can pass. popupType is the only field with a getter.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchasePopup implements Event, GluEvent {

    /**
     * Two currency kinds, printing as Money or Gems through toString.
     */
    public static enum CurrencyType {

        MONEY("Money"),
        GEMS("Gems");

        private final String label;

        private CurrencyType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static Map<String, CurrencyType> currencyTypeByLabel = new HashMap<String, CurrencyType>();

        static {
            for (CurrencyType currencyType : values()) {
                currencyTypeByLabel.put(currencyType.label, currencyType);
            }
        }

    }

    /**
     * Names such as _7_CORRECT_QUESTIONS begin with an underscore because a Java identifier cannot
     * start with a digit; the label keeps the readable form 7 Correct Questions.
     */
    public static enum PopupType {

        BUY_ANOTHER_BOOSTER("Buy Another Booster"),
        RENEW_REMOVE_ADS("Renew Remove Ads"),
        _7_CORRECT_QUESTIONS("7 Correct Questions"),
        _5_WINS_IN_A_ROW("5 Wins in a Row"),
        _15_GAMES_IN_A_SESSION("15 Games in a Session");

        private final String label;

        private PopupType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * Filled by the static block after the constants are built, because an enum constructor
         * cannot write to non-constant static fields.
         */
        private static Map<String, PopupType> popupTypeByLabel = new HashMap<String, PopupType>();

        static {
            for (PopupType popupType : values()) {
                popupTypeByLabel.put(popupType.label, popupType);
            }
        }

    }

    /**
     * Only Buy and Dismiss. This type is distinct from Popup.Response, so values of the two cannot
     * be mixed.
     */
    public static enum Response {

        BUY("Buy"),
        DISMISS("Dismiss");

        private final String label;

        private Response(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static Map<String, Response> responseByLabel = new HashMap<String, Response>();

        static {
            for (Response response : values()) {
                responseByLabel.put(response.label, response);
            }
        }

    }

    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    @Expose
    @SerializedName("popup_type")
    @NotNull
    private PopupType popupType;
    @Expose
    @SerializedName("product_id")
    @NotNull
    private String productId;
    @Expose
    @SerializedName("product_slug")
    @NotNull
    private String productSlug;
    /**
     * Its JSON key is currency_type; Gson writes the enum itself, separately from its toString
     * label.
     */
    @Expose
    @SerializedName("currency_type")
    @NotNull
    private CurrencyType currencyType;
    /**
     * The fields cost and response have no SerializedName, so their JSON keys are the field names
     * themselves.
     */
    @Expose
    @NotNull
    private Double cost;
    @Expose
    @NotNull
    private Response response;

    /**
     * Each setter stores its argument, null included, and returns this for chaining.
     */
    public PurchasePopup setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public PurchasePopup setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * Returns null until setPopupType has been called with a value.
     */
    public PopupType getPopupType() { return popupType; }

    public PurchasePopup setPopupType(PopupType popupType) {
        this.popupType = popupType;
        return this;
    }

    public PurchasePopup setResponse(Response response) {
        this.response = response;
        return this;
    }

    public PurchasePopup setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PurchasePopup setProductSlug(String productSlug) {
        this.productSlug = productSlug;
        return this;
    }

    public PurchasePopup setCurrencyType(CurrencyType currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public PurchasePopup setCost(Double cost) {
        this.cost = cost;
        return this;
    }

    /**
     * Prints each field, with enums shown by label, for example popupType=Buy Another Booster.
     */
    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }
    /**
     * The hash depends on all current field values, so mutating an instance already stored in a
     * hash-based collection hides it from lookups.
     */
    @Override
    public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
    @Override
    public boolean equals(Object other) { return EqualsBuilder.reflectionEquals(this, other); }

}
