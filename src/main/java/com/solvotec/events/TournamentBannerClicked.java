/*
 * Records a click on a tournament banner as a button name plus a ButtonType, both marked for Gson
 * with snake_case JSON names and set through setters that return this for chaining. Nothing here
 * is marked required, so either field may stay null. equals, hashCode and toString work by
 * reflection over both fields, and ButtonType maps each constant to a display label.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TournamentBannerClicked
    implements Event, GluEvent
{

    @Expose
    @SerializedName("button_name")
    private String buttonName;
    @Expose
    @SerializedName("button_type")
    private ButtonType buttonType;

    public TournamentBannerClicked() {
    }

    public TournamentBannerClicked setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
        return this;
    }

    public TournamentBannerClicked setButtonName(String buttonName) {
        this.buttonName = buttonName;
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
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    public enum ButtonType {

        TOURNAMENT("Tournament"),
        /**
         * SEE_PRIZE prints as "SeePrize", with no space or underscore, and byLabel is keyed by
         * that exact text.
         */
        SEE_PRIZE("SeePrize");
        private static Map<String, ButtonType> byLabel = new HashMap<String, ButtonType>();
        private final String label;

        private ButtonType(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }

        static {
            // Filled in the static block because the constructor runs before byLabel may be used
            // by an enum constant.
            for (ButtonType item: ButtonType.values()) {
                byLabel.put(item.label, item);
            }
        }

    }

}
