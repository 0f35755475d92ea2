/*
 * Captures the answer to a permission prompt as a type, whose only constant is MICROPHONE, and a
 * Boolean response, both required by bean validation. With no accessors, the fields are set only
 * by reflection such as Gson deserialization, and equality, hashing and printing reflect over
 * both.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings(
    "all"
)
public class MicrophonePermissionEvent
    implements Event
{

    @Expose
    @NotNull
    private PermissionType type;
    @Expose
    @NotNull
    private Boolean response;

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

    public enum PermissionType {

        MICROPHONE("Microphone");
        private final String label;
        private static Map<String, MicrophonePermissionEvent.PermissionType> byLabel;

        static {
            // Built once when the enum is initialised, holding the single entry "Microphone" to
            // MICROPHONE.
            byLabel = new HashMap<String, MicrophonePermissionEvent.PermissionType>();
            MicrophonePermissionEvent.PermissionType[] values = PermissionType.values();
            int i = 0;
            while (i < values.length) {
                MicrophonePermissionEvent.PermissionType v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private PermissionType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
