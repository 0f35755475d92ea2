/*
 * Holds one ticket-spending record as a mutable bean with chaining setters, serialized by Gson
 * through its exposed fields and snake_case keys. Eight fields, from scene and tab through the
 * product details to amt, are marked non-null, with cost required to be at least 1 and amt at
 * least 0. Two enums fix the allowed product and currency values, and each shows a readable label
 * through toString. The setters do no checks of their own, and equality, hashing and the text form
 * are computed by reflection over the fields.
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

/**
 * Event for consuming in-game currency.
 */
public class TicketPurchaseEvent implements Event, GluEvent {


    /**
     * Kinds of item bought with tickets; the labels are human-readable with spaces, e.g.
     * SINGLE_PLAYER_GAME prints as "Single Player Game".
     */
    public enum ProductType {
        SINGLE_PLAYER_GAME("Single Player Game"),
        SINGLE_PLAYER_SHUFFLE("Single Player Shuffle"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        XP_BOOSTER("XP Booster") ,
        TOURNAMENT_TICKETS("Tournament Tickets"),
        BRT("BRT"),
        QUIZZY_CRAFT("Quizzy Craft"),        MYSTERY_BOX("Mystery Box");
        private final String label;

        /**
         * Built once at class load from values() and keyed by label; a duplicate label would
         * overwrite the earlier constant's entry.
         */
        private static Map<String, ProductType> byLabel = new HashMap<String, ProductType>();

        static {
            for (ProductType value : ProductType.values()) {
                byLabel.put(value.label, value);
            }
        }

        ProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Only TICKETS exists, so a non-null currencyType can take just this one value.
     */
    public enum CurrencyType {
        TICKETS("Tickets");
        private final String label;

        private static Map<String, CurrencyType> byLabel = new HashMap<String, CurrencyType>();

        static {
            for (CurrencyType value : CurrencyType.values()) {
                byLabel.put(value.label, value);
            }
        }

        CurrencyType(String l) {
            label = l;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    @NotNull
    @Expose
    @SerializedName("current_scene")
    private String currentScene;

    @NotNull
    @Expose
    @SerializedName("current_tab")
    private String currentTab;

    @NotNull
    @Expose
    @SerializedName("currency_type")
    private CurrencyType currencyType;

    /**
     * Integer cost with a floor of 1: a value of 0 or below fails validation, and null fails the
     * NotNull check.
     */
    @NotNull
    @Expose
    @DecimalMin(value="1")
    private Integer cost;

    @NotNull
    @Expose
    private ProductType product;

    @NotNull
    @Expose
    @SerializedName("product_id")
    private String productId;

    @NotNull
    @Expose
    @SerializedName("product_slug")
    private String productSlug;

    @NotNull
    @Expose
    @DecimalMin(value="0")
    private Double amt;

    /**
     * cur and the tournament fields that follow are optional and unconstrained, so they may stay
     * null.
     */
    @Expose
    private String cur;

    @Expose
    @SerializedName("tnmt_type")
    private String tnmtType;

    @Expose
    @SerializedName("tnmt_name")
    private String tnmtName;

    @Expose
    @SerializedName("tnmt_bet")
    private Integer tnmtBet;

    @Expose
    @SerializedName("tnmt_start_dt")
    private String tnmtStartDt;

    @Expose
    @SerializedName("tnmt_end_dt")
    private String tnmtEndDt;

    @Expose
    @SerializedName("u_sc_balance")
    private Integer uScBalance;

    public TicketPurchaseEvent setCurrentScene(String currentScene) {
		 this.currentScene = currentScene;
		 return this;
	}

	public TicketPurchaseEvent setCurrentTab(String currentTab) {
		 this.currentTab = currentTab;
		 return this;
	}

	public TicketPurchaseEvent setCurrencyType(CurrencyType currencyType) {
		 this.currencyType = currencyType;
		 return this;
	}

	/**
	 * Stores the cost as given; a zero cost is rejected only when a validator runs, not here.
	 */
	public TicketPurchaseEvent setCost(Integer cost) {
		 this.cost = cost;
		 return this;
	}

	public TicketPurchaseEvent setProduct(ProductType product) {
		 this.product = product;
		 return this;
	}

	public TicketPurchaseEvent setProductId(String productId) {
		 this.productId = productId;
		 return this;
	}

	public TicketPurchaseEvent setProductSlug(String productSlug) {
		 this.productSlug = productSlug;
		 return this;
	}

	public TicketPurchaseEvent setAmt(Double amt) {
		 this.amt = amt;
		 return this;
	}

	public TicketPurchaseEvent setTnmtName(String tnmtName) {
		 this.tnmtName = tnmtName;
		 return this;
	}
	
	public TicketPurchaseEvent setTnmtStartDt(String tnmtStartDt) {
		 this.tnmtStartDt = tnmtStartDt;
		 return this;
	}
	
	public TicketPurchaseEvent setTnmtEndDt(String tnmtEndDt) {
		 this.tnmtEndDt = tnmtEndDt;
		 return this;
	}
	
	public TicketPurchaseEvent setUScBalance(Integer uScBalance) {
		 this.uScBalance = uScBalance;
		 return this;
	}
	
	
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * hashCode and equals both reflect over the same fields, so two separately built events with
     * identical values are equal and share a hash.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }
}
