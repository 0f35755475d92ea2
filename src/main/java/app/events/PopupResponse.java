/*
 * Records one popup outcome: which popup was shown, the product, its cost and currency type, and
 * whether the user bought or dismissed it. Fields are set through chained setters that return
 * this, and Gson writes each @Expose field under its @SerializedName key where one is given. The
 * @NotNull constraints take effect only when a validator checks the instance. Equality, hashing
 * and toString work by reflection over all fields, and the nested enums print readable labels.
 */
package app.events;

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

public class PopupResponse
    implements Event, GluEvent
{

    @Expose
    @SerializedName("product_slug")
    @NotNull
    private String productSlug;
    @Expose
    @NotNull
    private Double cost;
    @Expose
    @SerializedName("product_id")
    @NotNull
    private String productId;
    @Expose
    @SerializedName("popup_type")
    @NotNull
    private PopupType popupType;
    @Expose
    @NotNull
    private PopupAction response;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("currency_type")
    @NotNull
    private CurrencyType currencyType;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;

    public PopupResponse setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public PopupResponse setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * This is the class's only getter, so code can read back the popup type but none of the other
     * fields.
     */
    public PopupType getPopupType() {
        return popupType;
    }

    public PopupResponse setPopupType(PopupType popupType) {
        this.popupType = popupType;
        return this;
    }

    public PopupResponse setResponse(PopupAction response) {
        this.response = response;
        return this;
    }

    public PopupResponse setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PopupResponse setProductSlug(String productSlug) {
        this.productSlug = productSlug;
        return this;
    }

    public PopupResponse setCurrencyType(CurrencyType currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public PopupResponse setCost(Double cost) {
        this.cost = cost;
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
        // Every field takes part in the comparison, so two responses with the same product but
        // different currentTab values are unequal.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    public enum PopupAction {

        /**
         * toString returns the label, e.g. Buy, and the static block fills byLabel once the map
         * field has been initialized.
         */
        BUY("Buy"),
        DISMISS("Dismiss");
        /**
         * Filled in the static block and not the constructor, because a static field is still null
         * while the enum's own constants are being built.
         */
        private final static Map<String, PopupResponse.PopupAction> byLabel = new HashMap<String, PopupResponse.PopupAction>();
        private final String label;

        private PopupAction(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (PopupResponse.PopupAction type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

    public enum PopupType {

        BUY_ANOTHER_BOOSTER("Buy Another Booster"),
        RENEW_REMOVE_ADS("Renew Remove Ads"),
        /**
         * The leading underscore is needed because an identifier cannot start with a digit; the
         * label keeps the readable 7 Correct Questions.
         */
        _7_CORRECT_QUESTIONS("7 Correct Questions"),
        _5_WINS_IN_A_ROW("5 Wins in a Row"),
        _15_GAMES_IN_A_SESSION("15 Games in a Session");
        private final static Map<String, PopupResponse.PopupType> byLabel = new HashMap<String, PopupResponse.PopupType>();
        private final String label;

        private PopupType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (PopupResponse.PopupType type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

    /**
     * Gives the allowed values for currencyType, which is separate from the numeric cost field;
     * nothing here checks that the two agree.
     */
    public enum CurrencyType {

        MONEY("Money"),
        GEMS("Gems");
        private final static Map<String, PopupResponse.CurrencyType> byLabel = new HashMap<String, PopupResponse.CurrencyType>();
        private final String label;

        private CurrencyType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        static {
            for (PopupResponse.CurrencyType type: values()) {
                byLabel.put(type.label, type);
            }
        }

    }

}
