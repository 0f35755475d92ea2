/*
 * Records a switch between two views as a pair of enum values, each mapped by Gson to its own JSON
 * key. Values come in through the two setters. toString, hashCode and equals come from reflection
 * over both fields, so two changes with the same from and to values are equal.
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

public class NotificationViewChange implements Event
{

    @Expose
    @SerializedName("changed_from")
    @NotNull
    private ChangedFrom                 changedFrom;
    @Expose
    @SerializedName("changed_to")
    @NotNull
    private ChangedTo                   changedTo;

    public void setChangedFrom(final ChangedFrom changedFrom)
    {
        this.changedFrom = changedFrom;
    }

    public void setChangedTo(final ChangedTo changedTo)
    {
        this.changedTo = changedTo;
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode()
    {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(final Object other)
    {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    public enum ChangedFrom
    {
        ACTIVITY("Activity"),
        CHALLENGES("Challenges");

        private final String                      label;
        /**
         * The static block below fills this map with one entry per constant, two in all. The block
         * is needed because an enum constructor cannot touch this static map.
         */
        private static Map<String, ChangedFrom> labelMap = new HashMap<String, ChangedFrom>();

        private ChangedFrom(final String label)
        {
            this.label = label;
        }

        static
        {
            final ChangedFrom[] values = values();
            for (final ChangedFrom value : values)
            {
                labelMap.put(value.label, value);
            }
        }

        @Override
        public String toString()
        {
            return label;
        }
    }

    /**
     * Repeats ChangedFrom's constants as a type of its own, so ChangedFrom.ACTIVITY and
     * ChangedTo.ACTIVITY are not equal even though they share a label.
     */
    public enum ChangedTo
    {
    	ACTIVITY("Activity"),
    	CHALLENGES("Challenges");

        private final String                      label;
        private static Map<String, ChangedTo> labelMap = new HashMap<String, ChangedTo>();

        private ChangedTo(final String label)
        {
            this.label = label;
        }

        static
        {
            final ChangedTo[] values = values();
            for (final ChangedTo value : values)
            {
                labelMap.put(value.label, value);
            }
        }

        @Override
        public String toString()
        {
            return label;
        }
    }
}
