/*
 * Records a topic view with its context, device type, topic and an optional PvP games count. All
 * four setters return this, so chained calls in any order build the object. context, deviceType
 * and topic are @NotNull, checked only when a Bean Validation validator runs, and pvpGamesPlayed
 * may stay null. DeviceType here is its own nested enum, with the same constants as the enums of
 * that name in the ad events.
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

public class TopicViewEvent implements Event, GluEvent {

    // region: [Fields]

    @NotNull
    @Expose
    private String context;

    @NotNull
    @SerializedName("device_type")
    @Expose
    private DeviceType deviceType;

    /**
     * Optional and unbounded: null and negative values both pass validation.
     */
    @SerializedName("pvp_games_played")
    @Expose
    private Integer pvpGamesPlayed;

    @NotNull
    @Expose
    private String topic;

    // endregion

    // region: [Setters]

    public TopicViewEvent setContext(String context) {
        this.context = context;

        return this;
    }
      public TopicViewEvent setDeviceType(DeviceType deviceType) {
        // The field goes to JSON as device_type.
        this.deviceType = deviceType;

        return this;
    }

    public TopicViewEvent setPvpGamesPlayed(Integer pvpGamesPlayed) {
        this.pvpGamesPlayed = pvpGamesPlayed;

        return this;
    }

    public TopicViewEvent setTopic(String topic) {
        this.topic = topic;

        return this;
    }

    // endregion

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hash comes from the same reflected fields as equals.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // region: [Inner Enums]

    public enum DeviceType {
        // region: [Values]

        PHONE("Phone"),
        TABLET("Tablet");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Two labels, Phone and Tablet, give two map entries.
         */
        private static Map<String, DeviceType> BY_LABEL = new HashMap<>();
        static {
            for (DeviceType constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private DeviceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the label, so TABLET prints as Tablet.
            return this.label;
        }

        // endregion
    }

    // endregion
}
