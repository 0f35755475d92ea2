/*
 * Carries the platform a client runs on as one required enum field serialized under s_platform,
 * with a chaining setter and reflective equals, hashCode and toString.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SystemProperties implements Event {

    /**
     * I_OS prints as "iOS" because toString returns the label rather than the constant name.
     */
    public enum SPlatform {

        WEB("Web"),
        I_OS("iOS"),
        ANDROID("Android");

        private static Map<String, SPlatform> platformsByLabel = new HashMap<String, SPlatform>();

        static {
        	for (SPlatform value : SPlatform.values()) {
			platformsByLabel.put(value.label, value);
        	}
        }

        private final String label;

        private SPlatform(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    @SerializedName("s_platform")
    @Expose
    @NotNull
    private SystemProperties.SPlatform sPlatform;

    /**
     * Returns this so the platform can be set inline where the object is created.
     */
    public SystemProperties setSPlatform(SystemProperties.SPlatform sPlatform) {
        this.sPlatform = sPlatform;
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

}
