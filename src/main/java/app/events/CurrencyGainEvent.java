/*
 * Holds one currency-gain record as a mutable bean with chaining setters, meant to be turned into
 * JSON by Gson through its exposed fields and their snake_case keys. Bean Validation annotations
 * mark cost, amt, sourceType and source as required, and keep cost and amt at zero or above. The
 * setters store values without checking them, so the constraints matter only when a validator runs
 * on the finished object. Equality, hashing and the text form all come from reflection over the
 * fields.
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
 * Event for acquiring in-game currency.
 */
public class CurrencyGainEvent implements Event, GluEvent {

    /**
     * Names where the currency came from; each constant carries a label that can differ from its
     * name, e.g. PV_P has the label "PvP".
     */
    public enum SourceType {
        IAP("IAP"),
        AD("AD"),
        PV_P("PvP"),
        DC("DC"),
        OFFER_WALL("OfferWall"),
        PVP_TICKET_TOURNAMENT("PVP_Ticket_Tournament"),
        ACHIEVEMENT("Achievement");

        private final String label;

        /**
         * Label-to-constant lookup, filled once when the enum class loads; labels must stay
         * distinct, or a later constant would replace an earlier one under the same key.
         */
        private static Map<String, SourceType> byLabel = new HashMap<String, SourceType>();

        static {
            for (SourceType value : SourceType.values()) {
                byLabel.put(value.label, value);
            }
        }

        SourceType(String label) {
            this.label = label;
        }

        /**
         * Returns the label rather than the constant name, so string concatenation with PV_P
         * yields "PvP".
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Here cost is a Double and zero is allowed, unlike the Integer cost of at least 1 in
     * TicketPurchaseEvent.
     */
    @NotNull
    @Expose
    @DecimalMin(value="0")
    private Double cost;

    @Expose
    @SerializedName("current_scene")
    private String currentScene;

    @Expose
    @SerializedName("current_tab")
    private String currentTab;

    @Expose
    @SerializedName("product_id")
    private String productId;

    @Expose
    private String cur;

    @NotNull
    @DecimalMin(value="0")
    @Expose
    private Double amt;

    @Expose
    @SerializedName("source_type")
    @NotNull
    private SourceType sourceType;

    @NotNull
    @Expose
    private String source;

    /**
     * The tournament fields carry no constraints, so they may stay null, and their date strings
     * are kept exactly as given.
     */
    @Expose
    @SerializedName("tnmt_name")
    private String tnmtName;

    @Expose
    @SerializedName("tnmt_start_dt")
    private String tnmtStartDt;

    @Expose
    @SerializedName("tnmt_end_dt")
    private String tnmtEndDt;

    @Expose
    @SerializedName("tnmt_bet")
    private Integer tnmtBet;

    @Expose
    @SerializedName("u_sc_balance")
    private Integer uScBalance;
    
    /**
     * Each setter returns this so calls can chain, e.g. new
     * CurrencyGainEvent().setAmt(5.0).setCost(0.0); a null or negative value is accepted here and
     * is caught only by validation.
     */
    public CurrencyGainEvent setCost(Double cost) {
		 this.cost = cost;
		 return this;
	}

	public CurrencyGainEvent setCurrentScene(String currentScene) {
		 this.currentScene = currentScene;
		 return this;
	}

	public CurrencyGainEvent setCurrentTab(String currentTab) {
		 this.currentTab = currentTab;
		 return this;
	}

	public CurrencyGainEvent setProductId(String productId) {
		 this.productId = productId;
		 return this;
	}

	public CurrencyGainEvent setCur(String cur) {
		 this.cur = cur;
		 return this;
	}

	public CurrencyGainEvent setAmt(Double amt) {
		 this.amt = amt;
		 return this;
	}

	public CurrencyGainEvent setSource(String source) {
		 this.source = source;
		 return this;
	}

	public CurrencyGainEvent setSourceType(SourceType sourceType) {
		 this.sourceType = sourceType;
		 return this;
	}

	public CurrencyGainEvent setTnmtName(String tnmtName) {
		 this.tnmtName = tnmtName;
		 return this;
	}
	
	public CurrencyGainEvent setTnmtStartDt(String tnmtStartDt) {
		 this.tnmtStartDt = tnmtStartDt;
		 return this;
	}
	
	public CurrencyGainEvent setTnmtEndDt(String tnmtEndDt) {
		 this.tnmtEndDt = tnmtEndDt;
		 return this;
	}
	
	public CurrencyGainEvent setTnmtBet(Integer tnmtBet) {
		 this.tnmtBet = tnmtBet;
		 return this;
	}
	
	public CurrencyGainEvent setUScBalance(Integer uScBalance) {
		 this.uScBalance = uScBalance;
		 return this;
	}
    
    /**
     * The reflection-based toString, hashCode and equals cover every non-static, non-transient
     * field, so a newly added field joins all three on its own.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }
}
