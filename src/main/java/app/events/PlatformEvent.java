/*
 * Carries one required platform value, written to JSON under s_platform and set through a single
 * chained setter.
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

public class PlatformEvent
    implements Event
{

    @Expose
    @SerializedName("s_platform")
    @NotNull
    private Platform sPlatform;

    public PlatformEvent setSPlatform(Platform sPlatform) {
        this.sPlatform = sPlatform;
        return this;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * With a single field, two instances are equal when their platforms are the same constant or
     * both null.
     */
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum Platform {

        WEB("Web"),
        /**
         * toString gives "iOS" for I_OS, so text output shows the label's casing, not the constant
         * name.
         */
        I_OS("iOS"),
        ANDROID("Android");
        private final String label;
        private static Map<String, Platform> labelMap = new HashMap<String, Platform>();

        static {
            Platform[] all = Platform.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                Platform entry = all[i];
                Platform.labelMap.put(entry.label, entry);
            }
        }

        private Platform(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }
}
