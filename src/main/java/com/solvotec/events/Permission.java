/*
 * Describes a permission of one Type, of which Microphone is the only constant, together with a
 * Boolean response. The class has no constructor, setters or getters, so its two private fields
 * are written and read through reflection. That includes Gson deserialization and the
 * reflection-based toString, hashCode and equals.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Permission implements Event
{

    @Expose
    @NotNull
    private Type      type;
    @Expose
    @NotNull
    private Boolean   response;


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

    public enum Type
    {
        MICROPHONE("Microphone");

        private final String                  label;
        private static Map<String, Type> labelMap = new HashMap<String, Type>();

        private Type(final String label)
        {
            this.label = label;
        }

        static
        {
            final Type[] values = values();
            for (final Type value : values)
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
