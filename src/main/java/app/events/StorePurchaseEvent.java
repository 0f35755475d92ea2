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

public class StorePurchaseEvent
    implements Event, GluEvent
{

    /**
     * Number representing the amount of in-game currency required for this purchase option
     * 
     */
    @Expose
    @DecimalMin("1")
    @NotNull
    private Integer cost;
    /**
     * The type of currency used in this purchase
     * 
     */
    @Expose
    @SerializedName("currency_type")
    @NotNull
    private CurrencyType currencyType;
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
    @Expose
    private String item;
    /**
     * Which packs the offer included
     * 
     */
    @Expose
    @SerializedName("packs_offered")
    @NotNull
    private String packsOffered;
    /**
     * The position within a list of purchases
     * 
     */
    @Expose
    @DecimalMin("1")
    private Integer pos;
    /**
     * The product contained in this purchase option
     * 
     */
    @Expose
    @NotNull
    private ShopProduct product;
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
    /**
     * States what response the user took when presented with the offer screen
     * 
     */
    @Expose
    @NotNull
    private StoreOfferResponse response;
    /**
     * The source of the experience points
     * 
     */
    @Expose
    @SerializedName("xp_source")
    @DecimalMin("1")
    private Integer xpSource;

    /**
     * Sets the response value for this StorePurchaseEvent
     *
     * @param response
     *     States what response the user took when presented with the offer screen
     */
    public StorePurchaseEvent setResponse(StoreOfferResponse response) {
        // Serialized under the field name "response", because no @SerializedName is given.
        this.response = response;
        return this;
    }

    /**
     * Sets the currentScene value for this StorePurchaseEvent
     *
     * @param currentScene
     *     The current scene where the user has triggered a purchase from
     */
    public StorePurchaseEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * Sets the currentTab value for this StorePurchaseEvent
     *
     * @param currentTab
     *     The current tab where the user has triggered a purchase from within the Shop
     */
    public StorePurchaseEvent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * Sets the currencyType value for this StorePurchaseEvent
     *
     * @param currencyType
     *     The type of currency used in this purchase
     */
    public StorePurchaseEvent setCurrencyType(CurrencyType currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    /**
     * Sets the cost value for this StorePurchaseEvent
     *
     * @param cost
     *     Number representing the amount of in-game currency required for this purchase option
     */
    public StorePurchaseEvent setCost(Integer cost) {
        // Inclusive minimum of 1, so a cost of 0 fails validation; a free item cannot be recorded
        // here.
        this.cost = cost;
        return this;
    }

    /**
     * Sets the packsOffered value for this StorePurchaseEvent
     *
     * @param packsOffered
     *     Which packs the offer included
     */
    public StorePurchaseEvent setPacksOffered(String packsOffered) {
        this.packsOffered = packsOffered;
        return this;
    }

    /**
     * Sets the product value for this StorePurchaseEvent
     *
     * @param product
     *     The product contained in this purchase option
     */
    public StorePurchaseEvent setProduct(ShopProduct product) {
        // product, productId and productSlug are set independently. Nothing checks that they
        // describe the same item.
        this.product = product;
        return this;
    }

    /**
     * Sets the productId value for this StorePurchaseEvent
     *
     * @param productId
     *     The ID of the product contained in this purchase option
     */
    public StorePurchaseEvent setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * Sets the productSlug value for this StorePurchaseEvent
     *
     * @param productSlug
     *     The slug ID of the product contained in this purchase option
     */
    public StorePurchaseEvent setProductSlug(String productSlug) {
        this.productSlug = productSlug;
        return this;
    }

    /**
     * States what response the user took when presented with the offer screen
     * 
     */
    public static enum StoreOfferResponse {

        DISMISS("Dismiss"),
        GO_TO_STORE("Go to Store"),
        BUY_GEM_PACK("Buy Gem Pack"),
        BUY_COIN_PACK("Buy Coin Pack"),
        BUY_TICKET_PACK("Buy Ticket Pack");
        private final String label;
        /**
         * Labels must stay unique; a duplicate would leave only the later constant under that
         * label.
         */
        private static Map<String, StorePurchaseEvent.StoreOfferResponse> byLabel = new HashMap<String, StorePurchaseEvent.StoreOfferResponse>();

        static {
            for (StorePurchaseEvent.StoreOfferResponse enumValue: StorePurchaseEvent.StoreOfferResponse.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private StoreOfferResponse(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * The product contained in this purchase option
     * 
     */
    public static enum ShopProduct {

        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster"),
        TOURNAMENT_GAME_START("Tournament Game Start"),
        TOURNAMENT_GAME_PLAY_AGAIN("Tournament Game Play Again"),
        TOURNAMENT_COINS("Tournament Coins"),
        TOURNAMENT_TICKETS("Tournament Tickets"),
        /**
         * The label joins "NextQuestion" with no space, and byLabel compares labels exactly, so
         * "Next Question" would not match.
         */
        SINGLE_PLAYER_TOURNAMENT_NEXT_QUESTION("Single Player Tournament NextQuestion"),
        INSUFFICIENT_ENERGY("Insufficient Energy"),
        ELITE_TOURNAMENT("Elite Tournament"),
        /**
         * "BlitzQuiz" is written as one word. The same exact-match rule applies.
         */
        BLITZ_QUIZ_TOURNAMENT("BlitzQuiz Tournament");
        private final String label;
        private static Map<String, StorePurchaseEvent.ShopProduct> byLabel = new HashMap<String, StorePurchaseEvent.ShopProduct>();

        static {
            for (StorePurchaseEvent.ShopProduct enumValue: StorePurchaseEvent.ShopProduct.values()) {
                // Runs once, when the enum class initializes. Adding a constant registers it with
                // no change here.
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private ShopProduct(String label) {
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
    public static enum CurrencyType {

        GEMS("Gems"),
        /**
         * The label is "QuizCoins" with no space. This type is separate from
         * PurchaseEvent.PurchaseCurrency even where labels coincide.
         */
        QUIZ_COINS("QuizCoins"),
        TICKETS("Tickets");
        private final String label;
        private static Map<String, StorePurchaseEvent.CurrencyType> byLabel = new HashMap<String, StorePurchaseEvent.CurrencyType>();

        static {
            for (StorePurchaseEvent.CurrencyType enumValue: StorePurchaseEvent.CurrencyType.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private CurrencyType(String label) {
            this.label = label;
        }

        /**
         * Label text is used rather than the constant name. Gson writes name() unless an adapter
         * says otherwise.
         */
        public String toString() {
            return this.label;
        }

    }

    @Override
    public String toString() {
        // Prints every field, including ones left null.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Mutable fields feed the hash, so the object must not change while it is stored in a
        // hash-based collection.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
