package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Event indicating an offer was responded to
 */
public class OfferResponseEvent implements Event, GluEvent {

    /**
     * 
     * Name of the current scene
     * 
     */
    @SerializedName("current_scene")
    @Expose
    private String currentScene;
    /**
     * 
     * Current streak for user
     * 
     */
    @SerializedName("current_streak")
    @Expose
    private String currentStreak;
    /**
     * 
     * Position of string in layout
     * 
     */
    @Expose
    private String pos;
    /**
     * 
     * Response to the offer
     * 
     */
    @Expose
    private OfferResponseEvent.Response response;
    /**
     * 
     * Xp being grinded for
     * 
     */
    @SerializedName("xp_source")
    @Expose
    private String xpSource;
    /**
     * 
     * Ticket pack prices offered if offer is made by tickets
     * 
     */
    @SerializedName("ticket_pack_offered")
    @Expose
    @Valid
    private List<Object> ticketPackOffered = new ArrayList<Object>();

    /**
     * Response to the offer
     * 
     */
    public OfferResponseEvent setResponse(OfferResponseEvent.Response response) {
        // No field in this class is required, so an event with every field null still passes
        // validation.
        this.response = response;
        return this;
    }

    /**
     * Ticket pack prices offered if offer is made by tickets
     * 
     */
    public OfferResponseEvent setTicketPackOffered(List<Object> ticketPackOffered) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // this event and in its hash. Passing null replaces the default empty list.
        this.ticketPackOffered = ticketPackOffered;
        return this;
    }

    /**
     * 
     * Name of the current scene
     * 
     */
    public OfferResponseEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * 
     * Current streak for user
     * 
     */
    public OfferResponseEvent setCurrentStreak(String currentStreak) {
        // The streak is held as a String, so no numeric bound is checked.
        this.currentStreak = currentStreak;
        return this;
    }

    /**
     * 
     * Xp being grinded for
     * 
     */
    public OfferResponseEvent setXpSource(String xpSource) {
        this.xpSource = xpSource;
        return this;
    }

    /**
     * 
     * Position of string in layout
     * 
     */
    public OfferResponseEvent setPos(String pos) {
        this.pos = pos;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Includes the list's contents, so the hash changes when the list is modified.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * GO_TO_STORE prints as Go to Store with a lower-case "to", so labels are not plain title case
     * of the names.
     */
    public enum Response {

        DISMISS("Dismiss"),
        GO_TO_STORE("Go to Store"),
        BUY_GEM_PACK("Buy Gem Pack"),
        BUY_COIN_PACK("Buy Coin Pack"),
        BUY_TICKET_PACK("Buy Ticket Pack");
        private final String label;
        private static Map<String, OfferResponseEvent.Response> byLabel = new HashMap<String, OfferResponseEvent.Response>();

        static {
            // Runs after all five constants are built, so each label maps to its constant.
            for (OfferResponseEvent.Response e : OfferResponseEvent.Response.values()) {
                byLabel.put(e.label, e);
            }
        }

        private Response(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
