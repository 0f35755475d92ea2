/*
 * Records how a chat view was closed, together with follower, people and read and unread counts,
 * mapped to snake_case JSON keys. Callers build it by chaining setters, each of which assigns one
 * field and returns this, for example new
 * ChatClosedEvent().setClosedBy(ClosedBy.CLOSE).setNumberOfPeople(3). It implements only Event,
 * not GluEvent. The count fields have a minimum of zero and most are @NotNull, but these rules are
 * checked only when a Bean Validation validator runs on the finished object.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ChatClosedEvent implements Event {

    // region: [Fields]

    @NotNull
    @SerializedName("closed_by")
    @Expose
    private ClosedBy closedBy;

    @DecimalMin(value="0", inclusive=true)
    @SerializedName("number_of_followers")
    @Expose
    private Integer numberOfFollowers;

    /**
     * Required and non-negative: 0 is accepted because inclusive is true, while -1 fails
     * validation.
     */
    @NotNull
    @DecimalMin(value="0", inclusive=true)
    @SerializedName("number_of_following")
    @Expose
    private Integer numberOfFollowing;

    /**
     * Optional like numberOfFollowers: null is valid, negatives are not.
     */
    @DecimalMin(value="0", inclusive=true)
    @SerializedName("number_of_mutual_follows")
    @Expose
    private Integer numberOfMutualFollows;

    @NotNull
    @DecimalMin(value="0", inclusive=true)
    @SerializedName("number_of_people")
    @Expose
    private Integer numberOfPeople;

    @NotNull
    @DecimalMin(value="0", inclusive=true)
    @SerializedName("number_of_read")
    @Expose
    private Integer numberOfRead;

    @NotNull
    @DecimalMin(value="0", inclusive=true)
    @SerializedName("number_of_unread")
    @Expose
    private Integer numberOfUnread;

    // endregion

    // region: [Setters]

    public ChatClosedEvent setClosedBy(ClosedBy closedBy) {
        // Returning this lets calls be chained; there is no null or range check here.
        this.closedBy = closedBy;

        return this;
    }    

    public ChatClosedEvent setNumberOfFollowing(Integer numberOfFollowing) {
        // A negative count is stored as given; it is only rejected when @DecimalMin is validated.
        this.numberOfFollowing = numberOfFollowing;

        return this;
    }    

    public ChatClosedEvent setNumberOfPeople(Integer numberOfPeople) {
        this.numberOfPeople = numberOfPeople;

        return this;
    }    

    public ChatClosedEvent setNumberOfRead(Integer numberOfRead) {
        this.numberOfRead = numberOfRead;

        return this;
    }    

    public ChatClosedEvent setNumberOfUnread(Integer numberOfUnread) {
        this.numberOfUnread = numberOfUnread;

        return this;
    }        

    // endregion

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same reflected fields as equals, keeping equal events on equal hashes.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // region: [Inner Enums]

    public enum ClosedBy {
        // region: [Values]

        CLOSE("Close"),
        ENTER_CHAT("Enter Chat");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Two distinct labels, Close and Enter Chat, give a two-entry map.
         */
        private static Map<String, ClosedBy> BY_LABEL = new HashMap<>();
        static {
            for (ClosedBy constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private ClosedBy(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the label, so ENTER_CHAT prints as Enter Chat.
            return this.label;
        }

        // endregion
    }

    // endregion
}
