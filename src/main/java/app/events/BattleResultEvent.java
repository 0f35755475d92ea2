/*
 * Holds the outcome of one battle: its number, the result, how many questions were seen and the
 * score, each required and range-checked by bean validation. Gson writes the @Expose fields under
 * their @SerializedName keys, and equality, hashing and printing are all derived by reflection
 * over those same four fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings(
    "all"
)
public class BattleResultEvent
    implements Event
{

    /**
     * No setters exist, so these private fields are filled only by reflection such as Gson
     * deserialization; the bounds are inclusive, so 1 and 8 pass and 9 fails.
     */
    @SerializedName("battle_number")
    @Expose
    @NotNull
    @DecimalMin("1")
    @DecimalMax("8")
    private Integer battleNumber;
    @Expose
    @NotNull
    private BattleOutcome result;
    @SerializedName("seen_questions")
    @Expose
    @NotNull
    @DecimalMin("0")
    @DecimalMax("7")
    private Integer seenQuestions;
    @Expose
    @NotNull
    private Integer score;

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

    public enum BattleOutcome {

        WON("Won"),
        LOST("Lost"),
        DRAW("Draw");
        private final String label;
        private static Map<String, BattleResultEvent.BattleOutcome> byLabel;

        static {
            // Enum constants are constructed before this block runs, so each label is already set;
            // an enum constructor may not read the static map, which is why the map is filled
            // here.
            byLabel = new HashMap<String, BattleResultEvent.BattleOutcome>();
            BattleResultEvent.BattleOutcome[] values = BattleOutcome.values();
            int i = 0;
            while (i < values.length) {
                BattleResultEvent.BattleOutcome v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private BattleOutcome(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
