/*
 * Records a switch between the Activity and Challenges feed tabs as two required enum fields,
 * written by Gson under changed_from and changed_to. The two enums hold identical constants but
 * are separate types, so converting one to the other must go through name() or the label. Fields
 * are filled through the setters, and equality, hashing and printing are reflective over both.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings(
    "all"
)
public class FeedTabChangeEvent
    implements Event
{

    @SerializedName("changed_from")
    @Expose
    @NotNull
    private ChangedFromTab changedFrom;
    @SerializedName("changed_to")
    @Expose
    @NotNull
    private ChangedToTab changedTo;

    public void setChangedFrom(ChangedFromTab changedFrom) {
        this.changedFrom = changedFrom;
    }

    public void setChangedTo(ChangedToTab changedTo) {
        this.changedTo = changedTo;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash follows the current fields, so calling a setter after the event is placed in a
     * hash-based set or map leaves it filed under a stale hash.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public enum ChangedToTab {

        ACTIVITY("Activity"),
        CHALLENGES("Challenges");
        private final String label;
        private static Map<String, FeedTabChangeEvent.ChangedToTab> byLabel;

        static {
            // Keys are the exact labels, e.g. "Challenges" maps to CHALLENGES; a duplicated label
            // would let the later constant replace the earlier one.
            byLabel = new HashMap<String, FeedTabChangeEvent.ChangedToTab>();
            FeedTabChangeEvent.ChangedToTab[] values = ChangedToTab.values();
            int i = 0;
            while (i < values.length) {
                FeedTabChangeEvent.ChangedToTab v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private ChangedToTab(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum ChangedFromTab {

        ACTIVITY("Activity"),
        CHALLENGES("Challenges");
        private final String label;
        private static Map<String, FeedTabChangeEvent.ChangedFromTab> byLabel;

        static {
            byLabel = new HashMap<String, FeedTabChangeEvent.ChangedFromTab>();
            FeedTabChangeEvent.ChangedFromTab[] values = ChangedFromTab.values();
            int i = 0;
            while (i < values.length) {
                FeedTabChangeEvent.ChangedFromTab v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private ChangedFromTab(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
