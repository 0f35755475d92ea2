/*
 * Describes one purchase: required fields give the amount, cost, currency type, screen and tab,
 * product, product id and slug. cur, the tnmt-prefixed fields and uTcBalance are optional. Each
 * setter assigns one field and returns this. Bean Validation annotations hold the required-field
 * and minimum rules for a later pass, and equality, hashing and text form reflect over all fields.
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

public class QuizCoinPurchaseEvent
    implements Event, GluEvent
{

    @Expose
    @DecimalMin(value = "0")
    @NotNull
    private Double amt;
    /**
     * The minimum is inclusive, so a cost of 1 passes and 0 fails validation.
     */
    @Expose
    @DecimalMin(value = "1")
    @NotNull
    private Integer cost;
    @Expose
    private String cur;
    @Expose
    @SerializedName("currency_type")
    @NotNull
    private app.events.QuizCoinPurchaseEvent.CurrencyType currencyType;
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
    private ProductType product;
    @Expose
    @SerializedName("product_id")
    @NotNull
    private String productId;
    @Expose
    @SerializedName("product_slug")
    @NotNull
    private String productSlug;
    @Expose
    @SerializedName("tnmt_bet")
    private Integer tnmtBet;
    @Expose
    @SerializedName("tnmt_end_dt")
    private String tnmtEndDt;
    @Expose
    @SerializedName("tnmt_name")
    private String tnmtName;
    @Expose
    @SerializedName("tnmt_start_dt")
    private String tnmtStartDt;
    @Expose
    @SerializedName("tnmt_type")
    private String tnmtType;
    @Expose
    @SerializedName("u_tc_balance")
    private Integer uTcBalance;

    /**
     * The fully qualified form names the nested CurrencyType declared at the end of this class.
     */
    public QuizCoinPurchaseEvent setCurrencyType(app.events.QuizCoinPurchaseEvent.CurrencyType currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public QuizCoinPurchaseEvent setCost(Integer cost) {
        this.cost = cost;
        return this;
    }

    public QuizCoinPurchaseEvent setProduct(ProductType product) {
        this.product = product;
        return this;
    }

    public QuizCoinPurchaseEvent setAmt(Double amt) {
        this.amt = amt;
        return this;
    }

    public QuizCoinPurchaseEvent setTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    public QuizCoinPurchaseEvent setTnmtStartDt(String tnmtStartDt) {
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    public QuizCoinPurchaseEvent setTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    public QuizCoinPurchaseEvent setTnmtBet(Integer tnmtBet) {
        this.tnmtBet = tnmtBet;
        return this;
    }

    public QuizCoinPurchaseEvent setUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
        return this;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum ProductType {

        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster"),
        TOURNAMENT_COINS("Tournament Coins"),
        TOURNAMENT_TICKETS("Tournament Tickets"),
        ELITE_TOURNAMENT("Elite Tournament"),
        /**
         * The label joins two words with no space: BLITZ_QUIZ_TOURNAMENT prints as "BlitzQuiz
         * Tournament".
         */
        BLITZ_QUIZ_TOURNAMENT("BlitzQuiz Tournament"),
        QUIZZY_CRAFT("Quizzy Craft"),
        MYSTERY_BOX("Mystery Box");
        private final String label;
        private static Map<String, ProductType> labelMap = new HashMap<String, ProductType>();

        static {
            ProductType[] all = ProductType.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                ProductType entry = all[i];
                ProductType.labelMap.put(entry.label, entry);
            }
        }

        private ProductType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    /**
     * This enum has a single constant, so any non-null currencyType is QUIZ_COINS, whose label is
     * "QuizCoins".
     */
    public static enum CurrencyType {

        QUIZ_COINS("QuizCoins");
        private final String label;
        /**
         * After the static block runs, the map holds exactly one entry, keyed "QuizCoins".
         */
        private static Map<String, CurrencyType> labelMap = new HashMap<String, CurrencyType>();

        static {
            CurrencyType[] all = CurrencyType.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                CurrencyType entry = all[i];
                CurrencyType.labelMap.put(entry.label, entry);
            }
        }

        private CurrencyType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }
}
