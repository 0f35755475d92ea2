/*
 * Records where a bonus item came from as an analytics event whose @Expose fields Gson writes
 * under their field names or @SerializedName keys. Setters return this so calls chain on one
 * object. Source is the only field marked @NotNull, so a Bean Validation check rejects an event
 * built without it. equals, hashCode and toString all read every field by reflection, so a new
 * field joins them with no extra code. The nested enums give each constant a display label that
 * toString returns.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Event indicating where the user got a bonus item source from.
 */
public class ItemSourceEvent implements Event, GluEvent {

    /**
     * 
     * The name of the bonus item
     * 
     */
    @Expose
    private String item;
    /**
     * 
     * Item category
     * 
     */
    @SerializedName("item_category")
    @Expose
    private String itemCategory;
    /**
     * 
     * Location of the message
     * 
     */
    @Expose
    private ItemSourceEvent.Location location;
    /**
     * 
     * The source of the item
     * (Required)
     * 
     */
    @Expose
    @NotNull
    private ItemSourceEvent.Source source;

    /**
     * 
     * The name of the bonus item
     * 
     */
    public ItemSourceEvent setItem(String item) {
        this.item = item;
        return this;
    }

    /**
     * 
     * Item category
     * 
     */
    public ItemSourceEvent setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
        return this;
    }

    /**
     * The source of the item
     * <p>
     * (Required)
     * 
     */
    public ItemSourceEvent setSource(ItemSourceEvent.Source source) {
        // Null is accepted here; the @NotNull rule on the field is checked only when a validator
        // runs, not by this setter.
        this.source = source;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Reflection covers the same fields as reflectionEquals, so two events that compare equal
        // also share this hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    public enum Location {

        REWARD("Reward"),
        LEVEL("Level"),
        STORE("Store"),
        OTHER("Other");
        private final String label;
        /**
         * Filled once in the static block below, mapping each label such as "Reward" to its
         * constant; a repeated label would keep only the later constant.
         */
        private static Map<String, ItemSourceEvent.Location> byLabel = new HashMap<String, ItemSourceEvent.Location>();

        static {
            // The static block runs after the constants are built, so values() already returns all
            // four here.
            for (ItemSourceEvent.Location e : ItemSourceEvent.Location.values()) {
                byLabel.put(e.label, e);
            }
        }

        private Location(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum Source {

        PV_E_PACK_COMPLETE("PvE Pack Complete"),
        PV_E_END_GAME("PvE End Game"),
        PV_E_TOURNAMENT_MILESTONE("PvE Tournament Milestone"),
        PV_E_TOURNAMENT_END_GAME("PvE Tournament End Game"),
        PV_P_END_GAME("PvP End Game"),
        QUICK_PLAY_END_GAME("Quick Play End Game"),
        SHOP("Shop"),
        FTUE("FTUE"),
        LEVELUP("LEVELUP"),
        UNKNOWN("Unknown");
        private final String label;
        private static Map<String, ItemSourceEvent.Source> byLabel = new HashMap<String, ItemSourceEvent.Source>();

        static {
            for (ItemSourceEvent.Source e : ItemSourceEvent.Source.values()) {
                byLabel.put(e.label, e);
            }
        }

        private Source(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the label rather than the constant name, so PV_E_END_GAME prints as "PvE End
            // Game".
            return this.label;
        }

    }

}
