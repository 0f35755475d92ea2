/*
 * Holds the counts and closing action of a chat sidebar event as a bean whose setters return the
 * instance for chaining. Unlike the other event classes beside it, it implements only Event. Gson
 * maps the exposed fields to snake_case keys, validation requires five of the seven fields, and
 * every count must be 0 or more when present. Equality, hashing and toString come from reflection.
 */
package com.solvotec.events;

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

public class ChatSidebar
    implements Event {

    @SerializedName(value = "closed_by")
    @Expose
    @NotNull
    private ClosedBy closedBy;

    @SerializedName(value = "number_of_followers")
    @Expose
    @DecimalMin("0")
    private Integer numberOfFollowers;

    @SerializedName(value = "number_of_following")
    @Expose
    @NotNull
    @DecimalMin("0")
    private Integer numberOfFollowing;

    /**
     * Same as numberOfFollowers: optional, no setter here, and at least 0 when it holds a value.
     */
    @SerializedName(value = "number_of_mutual_follows")
    @Expose
    @DecimalMin("0")
    private Integer numberOfMutualFollows;

    /**
     * Required and non-negative; the setter does not check the bound, only a validator run does.
     */
    @SerializedName(value = "number_of_people")
    @Expose
    @NotNull
    @DecimalMin("0")
    private Integer numberOfPeople;

    @SerializedName(value = "number_of_read")
    @Expose
    @NotNull
    @DecimalMin("0")
    private Integer numberOfRead;

    @SerializedName(value = "number_of_unread")
    @Expose
    @NotNull
    @DecimalMin("0")
    private Integer numberOfUnread;

    public ChatSidebar setClosedBy(ClosedBy closedBy) {
        this.closedBy = closedBy;
        return this;
    }

    public ChatSidebar setNumberOfFollowing(Integer numberOfFollowing) {
        this.numberOfFollowing = numberOfFollowing;
        return this;
    }

    public ChatSidebar setNumberOfPeople(Integer numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
        return this;
    }

    public ChatSidebar setNumberOfRead(Integer numberOfRead) {
        this.numberOfRead = numberOfRead;
        return this;
    }

    public ChatSidebar setNumberOfUnread(Integer numberOfUnread) {
        this.numberOfUnread = numberOfUnread;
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

    @Override
    public boolean equals(Object o) {
        // Compares all seven fields, including the two without setters, so those count toward
        // equality too.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Closed by
     */
    public enum ClosedBy {

        CLOSE("Close"),
        ENTER_CHAT("Enter Chat");

        private static Map<String, ClosedBy> valuesByLabel = new HashMap<>();

        static {
            for (ClosedBy element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        ClosedBy(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
