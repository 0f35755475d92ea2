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
 * Event indicating a purchase has been made
 */
public class GemSourceEvent implements Event, GluEvent {

    /**
     * 
     * Amount of virtual currency spent
     * (Required)
     * 
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double amt;
    /**
     * 
     * Cost of item purchased in actual currency
     * (Required)
     * 
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double cost;
    /**
     * 
     * Currency code
     * 
     */
    @Expose
    private String cur;
    /**
     * 
     * What is the main scene/dialog that pops out
     * 
     */
    @SerializedName("current_scene")
    @Expose
    private String currentScene;
    /**
     * 
     * What is the specific tab in the current scene
     * 
     */
    @SerializedName("current_tab")
    @Expose
    private String currentTab;
    /**
     * 
     * Product id
     * 
     */
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * 
     * Item being purchased - IAP product, AD location, DC product
     * (Required)
     * 
     */
    @Expose
    @NotNull
    private String source;
    /**
     * 
     * Source of purchase
     * (Required)
     * 
     */
    @SerializedName("source_type")
    @Expose
    @NotNull
    private GemSourceEvent.SourceType sourceType;

    /**
     * Cost of item purchased in actual currency
     * <p>
     * (Required)
     * 
     */
    public GemSourceEvent setCost(Double cost) {
        // cost and amt are both required and must be at least 0 when validated. Until then,
        // setters accept any Double, including null and negatives.
        this.cost = cost;
        return this;
    }

    /**
     * 
     * What is the main scene/dialog that pops out
     * 
     */
    public GemSourceEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * 
     * What is the specific tab in the current scene
     * 
     */
    public GemSourceEvent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * 
     * Product id
     * 
     */
    public GemSourceEvent setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * 
     * Currency code
     * 
     */
    public GemSourceEvent setCur(String cur) {
        // The currency code is a free String with no validation; null passes.
        this.cur = cur;
        return this;
    }

    /**
     * Amount of virtual currency spent
     * <p>
     * (Required)
     * 
     */
    public GemSourceEvent setAmt(Double amt) {
        this.amt = amt;
        return this;
    }

    /**
     * Item being purchased - IAP product, AD location, DC product
     * <p>
     * (Required)
     * 
     */
    public GemSourceEvent setSource(String source) {
        // source is a required String, while sourceType is the required enum. Both must be set for
        // the event to validate.
        this.source = source;
        return this;
    }

    /**
     * Source of purchase
     * <p>
     * (Required)
     * 
     */
    public GemSourceEvent setSourceType(GemSourceEvent.SourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    @Override
    public String toString() {
        // toString, hashCode and equals all cover every field by reflection, so a new field is
        // included automatically.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash changes whenever a setter changes a field.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * Labels follow no single pattern: PV_P prints as PvP, and PVP_TICKET_TOURNAMENT keeps its
     * underscores. For these, toString and name() differ.
     */
    public enum SourceType {

        IAP("IAP"),
        AD("AD"),
        DC("DC"),
        PV_P("PvP"),
        OFFER_WALL("OfferWall"),
        PVP_TICKET_TOURNAMENT("PVP_Ticket_Tournament"),
        ACHIEVEMENT("Achievement");
        private final String label;
        private static Map<String, GemSourceEvent.SourceType> byLabel = new HashMap<String, GemSourceEvent.SourceType>();

        static {
            // Runs after every constant is built, so the map holds all seven labels, each
            // distinct.
            for (GemSourceEvent.SourceType e : GemSourceEvent.SourceType.values()) {
                byLabel.put(e.label, e);
            }
        }

        private SourceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
