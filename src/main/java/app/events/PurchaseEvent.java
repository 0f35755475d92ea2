package app.events;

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

/**
 * Purchase event. amt is a Double and cost an Integer, with separate lower bounds. An amount of
 * 0.0 is valid, but a cost of 0 is not.
 */
public class PurchaseEvent
    implements Event, GluEvent
{

    /**
     * Amount charged
     * 
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double amt;
    /**
     * Number representing the amount of in-game currency required for this purchase option
     * 
     */
    @Expose
    @DecimalMin("1")
    @NotNull
    private Integer cost;
    @Expose
    private String cur;
    /**
     * The type of currency used in this purchase
     * 
     */
    @Expose
    @SerializedName("currency_type")
    @NotNull
    private PurchaseCurrency currencyType;
    /**
     * The current scene where the user has triggered a purchase from
     * 
     */
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    /**
     * The current tab where the user has triggered a purchase from within the Shop
     * 
     */
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    /**
     * The product contained in this purchase option
     * 
     */
    @Expose
    @NotNull
    private PurchasedProduct product;
    /**
     * The ID of the product contained in this purchase option
     * 
     */
    @Expose
    @SerializedName("product_id")
    @NotNull
    private String productId;
    /**
     * The slug ID of the product contained in this purchase option
     * 
     */
    @Expose
    @SerializedName("product_slug")
    @NotNull
    private String productSlug;
    @Expose
    @SerializedName("topic_slug")
    private String topicSlug;
    @Expose
    @SerializedName("topic_category")
    private String topicCategory;

    /**
     * Sets the currentScene value for this PurchaseEvent
     *
     * @param currentScene
     *     The current scene where the user has triggered a purchase from
     */
    public PurchaseEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * Sets the currentTab value for this PurchaseEvent
     *
     * @param currentTab
     *     The current tab where the user has triggered a purchase from within the Shop
     */
    public PurchaseEvent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * Sets the currencyType value for this PurchaseEvent
     *
     * @param currencyType
     *     The type of currency used in this purchase
     */
    public PurchaseEvent setCurrencyType(PurchaseCurrency currencyType) {
        // PurchaseCurrency has only GEMS, so this is either GEMS or null.
        this.currencyType = currencyType;
        return this;
    }

    /**
     * Sets the cost value for this PurchaseEvent
     *
     * @param cost
     *     Number representing the amount of in-game currency required for this purchase option
     */
    public PurchaseEvent setCost(Integer cost) {
        // Inclusive minimum of 1. For example, 0 fails validation, while 1 passes.
        this.cost = cost;
        return this;
    }

    /**
     * Sets the product value for this PurchaseEvent
     *
     * @param product
     *     The product contained in this purchase option
     */
    public PurchaseEvent setProduct(PurchasedProduct product) {
        this.product = product;
        return this;
    }

    /**
     * Sets the productId value for this PurchaseEvent
     *
     * @param productId
     *     The ID of the product contained in this purchase option
     */
    public PurchaseEvent setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * Sets the productSlug value for this PurchaseEvent
     *
     * @param productSlug
     *     The slug ID of the product contained in this purchase option
     */
    public PurchaseEvent setProductSlug(String productSlug) {
        this.productSlug = productSlug;
        return this;
    }

    /**
     * Sets the amt value for this PurchaseEvent
     *
     * @param amt
     *     Amount charged
     */
    public PurchaseEvent setAmt(Double amt) {
        // Inclusive minimum of 0: 0.0 passes and -0.01 fails. A null passes @DecimalMin but fails
        // @NotNull.
        this.amt = amt;
        return this;
    }

    public PurchaseEvent setTopicSlug(String topicSlug) {
        this.topicSlug = topicSlug;
        return this;
    }

    public PurchaseEvent setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    /**
     * The product contained in this purchase option
     * 
     */
    public static enum PurchasedProduct {

        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster"),
        /**
         * The label ends in lowercase "deals", and byLabel matches labels exactly.
         */
        XP_BOOSTER_BEST_DEALS("XP Booster Best deals"),
        /**
         * FIFTY_FIFTY, REFRESH, RIGHT_ANSWER and TWO_CHOICE share labels with
         * PowerUpUseEvent.PowerUpType. They are still different types, and converting between them
         * has to go through the label or the name.
         */
        FIFTY_FIFTY("Fifty Fifty"),
        REFRESH("Refresh"),
        RIGHT_ANSWER("Right Answer"),
        TOURNAMENT_COINS("Tournament Coins"),
        TOURNAMENT_TICKETS("Tournament Tickets"),
        TWO_CHOICE("Two Choice"),
        CHARGE_PACK("Charge Pack"),
        CHARGE_REFILL_PACK("Charge Refill Pack"),
        ELITE_TOURNAMENT("Elite Tournament"),
        BLITZ_QUIZ_TOURNAMENT("BlitzQuiz Tournament"),
        MYSTERY_BOX("Mystery Box"),
        QUIZZY_CRAFT("Quizzy Craft");
        private final String label;
        /**
         * Labels must stay unique across all seventeen constants; a duplicate overwrites the
         * earlier entry.
         */
        private static Map<String, PurchaseEvent.PurchasedProduct> byLabel = new HashMap<String, PurchaseEvent.PurchasedProduct>();

        static {
            for (PurchaseEvent.PurchasedProduct enumValue: PurchaseEvent.PurchasedProduct.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private PurchasedProduct(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * The type of currency used in this purchase
     * 
     */
    public static enum PurchaseCurrency {

        /**
         * The only constant. A new currency needs a constant here before currencyType can hold it.
         */
        GEMS("Gems");
        private final String label;
        private static Map<String, PurchaseEvent.PurchaseCurrency> byLabel = new HashMap<String, PurchaseEvent.PurchaseCurrency>();

        static {
            for (PurchaseEvent.PurchaseCurrency enumValue: PurchaseEvent.PurchaseCurrency.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private PurchaseCurrency(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Built from every field by reflection, so the hash moves when any field is changed.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
