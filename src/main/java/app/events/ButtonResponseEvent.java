/*
 * Carries a button response: the button name, the scene it was pressed in and a ResponseType,
 * keyed in JSON as button_name, current_scene and response. It declares no validation constraints
 * and no setters, so every field may be null. equals, hashCode and toString go by reflection over
 * the three fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ButtonResponseEvent implements Event, GluEvent {

    // region: [Fields]

    @SerializedName("button_name")
    @Expose
    private String buttonName;

    @SerializedName("current_scene")
    @Expose
    private String currentScene;

    @Expose
    private ResponseType response;

    // endregion

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // region: [Inner Enums]

    public enum ResponseType {
        // region: [Values]

        REVIVE("REVIVE"),
        RESTART("RESTART"),
        EXIT("EXIT");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Each label equals its constant's name, so toString and name() give the same text here,
         * for example REVIVE.
         */
        private static Map<String, ResponseType> BY_LABEL = new HashMap<>();
        static {
            for (ResponseType constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private ResponseType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        // endregion
    }

    // endregion
}
