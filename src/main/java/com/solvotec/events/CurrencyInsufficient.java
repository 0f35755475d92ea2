/*
 * Describes a moment when a player lacks the currency for a product, together with where the
 * player was and how they responded. Fields are set through chained setters that return the same
 * instance, and four nested enums fix the allowed currency, product and response values, each
 * carrying a display label returned by toString. Gson writes the exposed fields under their
 * snake_case keys, while the validation annotations state which values count as valid. Equality,
 * hashing and toString compare or print every instance field by reflection.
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

public class CurrencyInsufficient implements Event, GluEvent {

    @Expose
    @DecimalMin("1")
    @NotNull
    private Integer cost;
    @Expose
    @SerializedName("currency_type")
    @NotNull
    private CurrencyInsufficient.CurrencyType currencyType;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    @Expose
    @SerializedName("gem_pack_offered")
    @NotNull
    private String gemPackOffered;
    /**
     * Product is a fixed set of six choices, while productId and productSlug below are unchecked
     * strings that the code never matches against it.
     */
    @Expose
    @NotNull
    private CurrencyInsufficient.Product product;
    @Expose
    @SerializedName("product_id")
    @NotNull
    private String productId;
    @Expose
    @SerializedName("product_slug")
    @NotNull
    private String productSlug;
    @Expose
    @NotNull
    private CurrencyInsufficient.Response response;

    /**
     * Setters keep the reference they are given and return this for chaining; nothing is validated
     * until a Validator inspects the object.
     */
    public CurrencyInsufficient setCost(Integer cost) {
        this.cost = cost;
        return this;
    }

    public CurrencyInsufficient setCurrencyType(CurrencyInsufficient.CurrencyType currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public CurrencyInsufficient setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public CurrencyInsufficient setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public CurrencyInsufficient setGemPackOffered(String gemPackOffered) {
        this.gemPackOffered = gemPackOffered;
        return this;
    }

    public CurrencyInsufficient setProduct(CurrencyInsufficient.Product product) {
        this.product = product;
        return this;
    }

    public CurrencyInsufficient setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public CurrencyInsufficient setProductSlug(String productSlug) {
        this.productSlug = productSlug;
        return this;
    }

    public CurrencyInsufficient setResponse(CurrencyInsufficient.Response response) {
        this.response = response;
        return this;
    }

    /**
     * Enum fields show as their labels, for example Go to Store, because their toString returns
     * the label.
     */
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Two events are equal only if all nine instance fields are equal, and hashCode draws on the
     * same fields so the two stay consistent.
     */
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum Response {

        DISMISS("Dismiss"),
        GO_TO_STORE("Go to Store"),
        BUY_GEM_PACK("Buy Gem Pack"),
        BUY_COIN_PACK("Buy Coin Pack");
        /**
         * The map must be declared before the static block below, because static code runs in
         * source order after the constants are created.
         */
        private static Map<String, CurrencyInsufficient.Response> byLabel = new HashMap<>();
        private final String label;

        private Response(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            // Fills the map with one entry per constant; each of the four labels is distinct, so
            // the map ends up holding four entries.
            CurrencyInsufficient.Response[] responseArr = CurrencyInsufficient.Response.values();
            for (CurrencyInsufficient.Response response : responseArr) {
                byLabel.put(response.label, response);
            }
        }
    }

    public static enum Product {

        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster"),
        TOURNAMENT_GAME_START("Tournament Game Start"),
        TOURNAMENT_GAME_PLAY_AGAIN("Tournament Game Play Again");
        /**
         * The six labels are distinct, so the static block gives each constant its own key.
         */
        private static Map<String, CurrencyInsufficient.Product> byLabel = new HashMap<>();
        private final String label;

        private Product(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            CurrencyInsufficient.Product[] productArr = CurrencyInsufficient.Product.values();
            for (CurrencyInsufficient.Product product : productArr) {
                byLabel.put(product.label, product);
            }
        }
    }

    public static enum CurrencyType {

        GEMS("Gems"),
        /**
         * The label QuizCoins has no space, unlike the constant name QUIZ_COINS.
         */
        QUIZ_COINS("QuizCoins");
        private static Map<String, CurrencyInsufficient.CurrencyType> byLabel = new HashMap<>();
        private final String label;

        private CurrencyType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            CurrencyInsufficient.CurrencyType[] currencyTypeArr = CurrencyInsufficient.CurrencyType.values();
            for (CurrencyInsufficient.CurrencyType currencyType : currencyTypeArr) {
                byLabel.put(currencyType.label, currencyType);
            }
        }
    }
}
