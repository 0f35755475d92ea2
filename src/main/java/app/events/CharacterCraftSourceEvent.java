/*
 * Analytics payload carrying one event string under the JSON key "event". It has the same shape as
 * CharacterCraftEvent but is a separate type. setEvent chains, and toString, hashCode and equals
 * use reflection, so any field added later joins them.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CharacterCraftSourceEvent implements Event, GluEvent {
    @Expose
    @SerializedName("event")
    private String event;

    public CharacterCraftSourceEvent setEvent(String event) {
        this.event = event;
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
     * A null argument gives false.
     */
    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

}
