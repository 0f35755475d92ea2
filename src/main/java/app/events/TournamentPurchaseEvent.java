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

public class TournamentPurchaseEvent implements Event, GluEvent
{

    /**
     * Price for the purchase
     * (Required)
     * 
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double cost;
    /**
     * Name of the scene that the player is currently on
     * 
     */
    @SerializedName("current_scene")
    @Expose
    private String currentScene;
    /**
     * Name of the tab that the player is currently on
     * 
     */
    @SerializedName("current_tab")
    @Expose
    private String currentTab;
    /**
     * ID of purchased product
     * 
     */
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * Currency of the purchase amount
     * 
     */
    @Expose
    private String cur;
    /**
     * Amount of the purchase
     * (Required)
     * 
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double amt;
    /**
     * Source of where the the transaction was initiated, like in-app purchase, in-game offer wall, ad, etc.
     * (Required)
     * 
     */
    @Expose
    @NotNull
    private String source;
    /**
     * Source type of where the the transaction was initiated. This could be any of the types listed.
     * (Required)
     * 
     */
    @SerializedName("source_type")
    @Expose
    @NotNull
    private SourceType sourceType;
    /**
     * Name of the tournament
     * 
     */
    @SerializedName("tnmt_name")
    @Expose
    private String tnmtName;
    /**
     * Start date of the tournament
     * 
     */
    @SerializedName("tnmt_start_dt")
    @Expose
    private String tnmtStartDt;
    /**
     * End date of the tournament
     * 
     */
    @SerializedName("tnmt_end_dt")
    @Expose
    private String tnmtEndDt;
    /**
     * Bet amount to enter the tournament
     * 
     */
    @SerializedName("tnmt_bet")
    @Expose
    private Integer tnmtBet;
    /**
     * Ticket balance of the user
     * 
     */
    @SerializedName("u_tc_balance")
    @Expose
    private Integer uTcBalance;

    /**
     * Price for the purchase
     * (Required)
     * 
     * @param cost
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withCost(Double cost) {
        // Accepts null and negative values as given. A validator rejects null, and anything below
        // 0.
        this.cost = cost;
        return this;
    }

    /**
     * Name of the scene that the player is currently on
     * 
     * @param currentScene
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * Name of the tab that the player is currently on
     * 
     * @param currentTab
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * ID of purchased product
     * 
     * @param productId
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * Currency of the purchase amount
     * 
     * @param cur
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withCur(String cur) {
        this.cur = cur;
        return this;
    }

    /**
     * Amount of the purchase
     * (Required)
     * 
     * @param amt
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withAmt(Double amt) {
        // Same rule as cost: the value is required and 0 is the lowest accepted. Both cost and amt
        // must be set for the event to pass validation.
        this.amt = amt;
        return this;
    }

    /**
     * Source of where the the transaction was initiated, like in-app purchase, in-game offer wall, ad, etc.
     * (Required)
     * 
     * @param source
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Source type of where the the transaction was initiated. This could be any of the types listed.
     * (Required)
     * 
     * @param sourceType
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    /**
     * Name of the tournament
     * 
     * @param tnmtName
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    /**
     * Start date of the tournament
     * 
     * @param tnmtStartDt
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withTnmtStartDt(String tnmtStartDt) {
        // Stored as a plain string. No date format is parsed or checked here, and none is checked
        // for the end date either.
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    /**
     * End date of the tournament
     * 
     * @param tnmtEndDt
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    /**
     * Bet amount to enter the tournament
     * 
     * @param tnmtBet
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withTnmtBet(Integer tnmtBet) {
        // No lower bound is declared here, unlike cost and amt, so validation accepts a negative
        // bet.
        this.tnmtBet = tnmtBet;
        return this;
    }

    /**
     * Ticket balance of the user
     * 
     * @param uTcBalance
     * @return
     *     A reference to this object.
     */
    public TournamentPurchaseEvent withUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
        return this;
    }

    /**
     * Reflection prints every instance field, nulls included, so a newly added field shows up
     * without editing this method.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Uses reflection over the same fields as equals, so two events with equal fields always hash
     * alike.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Compares every non-static, non-transient field. Returns false for null or for an object
        // of an unrelated class.
        return EqualsBuilder.reflectionEquals(this, o1);
    }


    /**
     * Source type of where the the transaction was initiated. This could be any of the types listed.
     * 
     */
    public static enum SourceType
    {

        /**
         * Each constant carries a label that toString returns in place of the constant name. For
         * example, PV_P prints as "PvP" and OFFER_WALL as "OfferWall".
         */
        IAP("IAP"),
        AD("AD"),
        PV_P("PvP"),
        DC("DC"),
        OFFER_WALL("OfferWall"),
        PVP_TICKET_TOURNAMENT("PVP_Ticket_Tournament"),
        ACHIEVEMENT("Achievement");
        private final String label;
        /**
         * Keyed by label and matched case sensitively, so "PvP" and "PVP_Ticket_Tournament" never
         * collide. Labels must stay unique, because a repeated label would overwrite the earlier
         * entry.
         */
        private static Map<String, TournamentPurchaseEvent.SourceType> byLabel;

        static {
            // Filled in a static block because enum constants are constructed before the enum's
            // own static fields are assigned. Reaching byLabel from the constructor would find it
            // still null.
            byLabel = new HashMap<String, TournamentPurchaseEvent.SourceType>();
            for (TournamentPurchaseEvent.SourceType levelEnum: TournamentPurchaseEvent.SourceType.values()) {
                byLabel.put(levelEnum.label, levelEnum);
            }
        }

        private SourceType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
