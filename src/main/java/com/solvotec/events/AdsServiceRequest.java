/*
 * Holds the values of one ads-service request as a mutable bean whose setters all return the
 * instance, so a request can be built in one chain. Gson maps the exposed fields to their JSON
 * keys, and validation annotations mark context, deviceType and topic as required. Equality,
 * hashing and toString come from reflection over the fields.
 */
package com.solvotec.events;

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

public class AdsServiceRequest
    implements Event, GluEvent {

    @Expose
    @NotNull
    private String context;

    @SerializedName(value = "device_type")
    @Expose
    @NotNull
    private DeviceType deviceType;

    @SerializedName(value = "pvp_games_played")
    @Expose
    private Integer pvpGamesPlayed;

    @Expose
    @NotNull
    private String topic;

    public AdsServiceRequest setContext(String context) {
        this.context = context;
        return this;
    }

    /**
     * Device type
     */
    public AdsServiceRequest setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    /**
     * Pvp games played
     */
    public AdsServiceRequest setPvpGamesPlayed(Integer pvpGamesPlayed) {
        this.pvpGamesPlayed = pvpGamesPlayed;
        return this;
    }

    /**
     * Topic
     */
    public AdsServiceRequest setTopic(String topic) {
        this.topic = topic;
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
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Device type
     */
    public enum DeviceType {

        /**
         * Same labels as AdRequest.DeviceType but a distinct type, so a value of one cannot be
         * assigned to a field of the other.
         */
        PHONE("Phone"),
        TABLET("Tablet");

        /**
         * Declared before the static block so the map exists when the loop runs; static
         * initializers go in textual order.
         */
        private static Map<String, AdsServiceRequest.DeviceType> valuesByLabel = new HashMap<>();

        static {
            for (AdsServiceRequest.DeviceType element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        DeviceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
