/*
 * Records a store offer and the user's response to it: the product and its id and slug, the
 * currency and cost, the packs offered, the scene and tab, and an xp source, item and position
 * that may be absent. Nine fields are @NotNull, while xpSource, item and pos may stay null, and
 * the @DecimalMin bounds check only non-null values. With no accessors, fields arrive through
 * reflection such as Gson deserialization, and equality, hashing and printing are reflective over
 * all twelve.
 */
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

@SuppressWarnings(
    "all"
)
public class StorePurchaseEvent2
    implements Event, GluEvent
{

    @SerializedName("xp_source")
    @Expose
    @DecimalMin("1")
    private Integer xpSource;
    @Expose
    private String item;
    /**
     * Same rule as xpSource: null, or 1 and above; 0 and negatives fail.
     */
    @Expose
    @DecimalMin("1")
    private Integer pos;
    @SerializedName("packs_offered")
    @Expose
    @NotNull
    private String packsOffered;
    @SerializedName("current_tab")
    @Expose
    @NotNull
    private String currentTab;
    @SerializedName("currency_type")
    @Expose
    @NotNull
    private CurrencyType currencyType;
    @Expose
    @NotNull
    private ProductType product;
    @SerializedName("current_scene")
    @Expose
    @NotNull
    private String currentScene;
    @Expose
    @NotNull
    private OfferResponse response;
    @SerializedName("product_id")
    @Expose
    @NotNull
    private String productId;
    @SerializedName("product_slug")
    @Expose
    @NotNull
    private String productSlug;
    /**
     * Required and at least 1, so an offer recorded with cost 0 fails validation.
     */
    @Expose
    @NotNull
    @DecimalMin("1")
    private Integer cost;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Compares all twelve fields reflectively, optional ones included: two events are equal
        // only if, for example, both have a null pos or the same pos.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public enum OfferResponse {

        /**
         * DISMISS and GO_TO_STORE name no pack, while each BUY_ constant names one pack kind;
         * toString() returns labels such as "Go to Store".
         */
        DISMISS("Dismiss"),
        GO_TO_STORE("Go to Store"),
        BUY_GEM_PACK("Buy Gem Pack"),
        BUY_COIN_PACK("Buy Coin Pack"),
        BUY_TICKET_PACK("Buy Ticket Pack");
        private final String label;
        private static Map<String, StorePurchaseEvent2 .OfferResponse> byLabel;

        static {
            byLabel = new HashMap<String, StorePurchaseEvent2 .OfferResponse>();
            StorePurchaseEvent2 .OfferResponse[] values = OfferResponse.values();
            int i = 0;
            while (i < values.length) {
                StorePurchaseEvent2 .OfferResponse v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private OfferResponse(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum ProductType {

        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster"),
        TOURNAMENT_GAME_START("Tournament Game Start"),
        TOURNAMENT_GAME_PLAY_AGAIN("Tournament Game Play Again"),
        TOURNAMENT_COINS("Tournament Coins"),
        TOURNAMENT_TICKETS("Tournament Tickets"),
        /**
         * Labels do not follow the names mechanically: this one reads "Single Player Tournament
         * NextQuestion" and BLITZ_QUIZ_TOURNAMENT reads "BlitzQuiz Tournament", so a label cannot
         * be rebuilt by splitting the name at underscores.
         */
        SINGLE_PLAYER_TOURNAMENT_NEXT_QUESTION("Single Player Tournament NextQuestion"),
        ELITE_TOURNAMENT("Elite Tournament"),
        BLITZ_QUIZ_TOURNAMENT("BlitzQuiz Tournament");
        private final String label;
        private static Map<String, StorePurchaseEvent2 .ProductType> byLabel;

        static {
            // The static block runs after the eleven constants exist, giving byLabel one entry per
            // distinct label.
            byLabel = new HashMap<String, StorePurchaseEvent2 .ProductType>();
            StorePurchaseEvent2 .ProductType[] values = ProductType.values();
            int i = 0;
            while (i < values.length) {
                StorePurchaseEvent2 .ProductType v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private ProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum CurrencyType {

        GEMS("Gems"),
        /**
         * The label is "QuizCoins" with no space, unlike the spaced labels elsewhere, so a lookup
         * for "Quiz Coins" finds nothing.
         */
        QUIZ_COINS("QuizCoins"),
        TICKETS("Tickets");
        private final String label;
        private static Map<String, StorePurchaseEvent2 .CurrencyType> byLabel;

        static {
            byLabel = new HashMap<String, StorePurchaseEvent2 .CurrencyType>();
            StorePurchaseEvent2 .CurrencyType[] values = CurrencyType.values();
            int i = 0;
            while (i < values.length) {
                StorePurchaseEvent2 .CurrencyType v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private CurrencyType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
