/*
 * Holds the values of an app-loaded event as a chainable bean: each setter returns the instance,
 * Gson maps the exposed fields to JSON keys, and validation annotations require all three fields.
 * Equality, hashing and toString are derived from the fields by reflection.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AppHasLoaded
    implements Event, GluEvent {

    @Expose
    @NotNull
    private String destination;

    /**
     * Required and at least 0 inclusive, so 0.0 passes and -0.5 fails once a validator runs; the
     * setter itself checks nothing.
     */
    @SerializedName(value = "loading_time")
    @Expose
    @NotNull
    @DecimalMin("0")
    private Double loadingTime;

    @Expose
    @NotNull
    private AppHasLoaded.Pn pn;

    /**
     * Loading time
     */
    public AppHasLoaded setLoadingTime(Double loadingTime) {
        this.loadingTime = loadingTime;
        return this;
    }

    /**
     * Destination
     */
    public AppHasLoaded setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public AppHasLoaded setPn(AppHasLoaded.Pn pn) {
        this.pn = pn;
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
     * Two constants, labelled "0" and "1"; the leading underscore is needed because a Java
     * identifier cannot start with a digit.
     */
    public enum Pn {

        _0("0"),
        _1("1");

        /**
         * Lookup map from label to constant, e.g. "1" to _1.
         */
        private static Map<String, Pn> valuesByLabel = new HashMap<>();

        static {
            for (Pn element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        Pn(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
