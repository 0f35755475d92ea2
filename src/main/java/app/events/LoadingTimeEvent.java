/*
 * Records a loading time with its destination and a two-valued result, built by chaining setters
 * that each return this. The duration is a Double, checked only by Bean Validation: it must be
 * present and at least 0, so 0.0 passes and -0.5 fails. equals, hashCode and toString reflect over
 * the three fields.
 */
package app.events;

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

public class LoadingTimeEvent implements Event, GluEvent {

    // region: [Fields]

    @NotNull
    @Expose
    private String destination;

    @NotNull
    @DecimalMin(value="0", inclusive=true)
    @SerializedName("loading_time")
    @Expose
    private Double loadingTime;

    @NotNull
    @Expose
    private BinaryResult pn;

    // endregion

    // region: [Setters]

    public LoadingTimeEvent setLoadingTime(Double loadingTime) {
        // No range check here; a negative time is stored and only flagged once @DecimalMin is
        // validated.
        this.loadingTime = loadingTime;

        return this;
    }    

    public LoadingTimeEvent setDestination(String destination) {
        this.destination = destination;

        return this;
    }

    public LoadingTimeEvent setResult(BinaryResult result) {
        // Stores into pn, so the setter's name and the JSON key differ.
        this.pn = result;

        return this;
    }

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

    public enum BinaryResult {
        // region: [Values]

        _0("0"),
        _1("1");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Two labels, the digits 0 and 1, give a two-entry map.
         */
        private static Map<String, BinaryResult> BY_LABEL = new HashMap<>();
        static {
            for (BinaryResult constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private BinaryResult(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the digit label instead of the names _0 and _1.
            return this.label;
        }

        // endregion
    }

    // endregion
}
