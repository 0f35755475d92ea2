/*
 * Holds one event about a product and what it cost: the product from the Product enum, its cost
 * and amount, the currency type, scene and tab, product id and slug, plus optional tournament
 * fields and a balance. Required fields carry @NotNull, and the numeric ones have lower bounds.
 * The tournament fields, cur and uTcBalance have no @NotNull and may stay null. Setters return
 * this for chaining, and equals, hashCode and toString work by reflection over every field.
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

public class TcSink implements Event, GluEvent {

    /**
     * Five product kinds; toString gives labels such as "XP Booster".
     */
    public enum Product {

        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster"),
        TOURNAMENT_COINS("Tournament Coins");

        private static Map<String, Product> productsByLabel = new HashMap<String, Product>();

        static {
        	for (Product value : Product.values()) {
			productsByLabel.put(value.label, value);
        	}
        }

        private final String label;

        private Product(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Holds a single constant, so every valid event has QUIZ_COINS, whose label is "QuizCoins".
     */
    public enum CurrencyType {

        QUIZ_COINS("QuizCoins");

        private static Map<String, CurrencyType> currencyTypesByLabel = new HashMap<String, CurrencyType>();
        static {
        	for (CurrencyType value : CurrencyType.values()) {
			currencyTypesByLabel.put(value.label, value);
        	}
        }

        private final String label;

        private CurrencyType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The lower bound 0 is inclusive: 0.0 passes and -0.5 fails, and no upper bound is set.
     */
    @Expose
    @DecimalMin(value = "0")
    @NotNull
    private Double amt;
    /**
     * Integer with a minimum of 1, so a cost of 0 fails validation while amt may still be 0.
     */
    @Expose
    @DecimalMin("1")
    @NotNull
    private Integer cost;
    /**
     * Nullable
     */
    @Expose
    private String cur;
    @SerializedName("currency_type")
    @Expose
    @NotNull
    private TcSink.CurrencyType currencyType;
    @SerializedName("current_scene")
    @Expose
    @NotNull
    private String currentScene;
    @SerializedName("current_tab")
    @Expose
    @NotNull
    private String currentTab;
    @Expose
    @NotNull
    private TcSink.Product product;
    @SerializedName("product_id")
    @Expose
    @NotNull
    private String productId;
    @SerializedName("product_slug")
    @Expose
    @NotNull
    private String productSlug;
    /**
     * The amount bet for a tournament.
     */
    @SerializedName("tnmt_bet")
    @Expose
    private Integer tnmtBet;
    /**
     * End date of tournament
     */
    @SerializedName("tnmt_end_dt")
    @Expose
    private String tnmtEndDt;
    /**
     * Name of tournament
     */
    @SerializedName("tnmt_name")
    @Expose
    private String tnmtName;
    /**
     * Start date of tournament
     */
    @SerializedName("tnmt_start_dt")
    @Expose
    private String tnmtStartDt;
    @SerializedName("u_tc_balance")
    @Expose
    private Integer uTcBalance;

    /**
     * Each setter returns this; for example, new
     * TcSink().setProduct(TcSink.Product.XP_BOOSTER).setCost(5).setAmt(5.0) sets three required
     * fields in one chain.
     */
    public TcSink setCurrencyType(TcSink.CurrencyType currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public TcSink setCost(Integer cost) {
        this.cost = cost;
        return this;
    }

    public TcSink setProduct(TcSink.Product product) {
        this.product = product;
        return this;
    }

    public TcSink setAmt(Double amt) {
        this.amt = amt;
        return this;
    }

    public TcSink setTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    /**
     * Tournament dates are plain strings; no format is checked here, so any text is accepted.
     */
    public TcSink setTnmtStartDt(String tnmtStartDt) {
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    public TcSink setTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    public TcSink setTnmtBet(Integer tnmtBet) {
        this.tnmtBet = tnmtBet;
        return this;
    }

    public TcSink setUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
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

    /**
     * Compares all fields reflectively, so two events that differ only in an optional tournament
     * field are unequal.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
