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

/**
 * Button press event with no required fields and no validation constraints, so every field may
 * stay null. tournamentType is a free string, whereas buttonType is limited to the ButtonType
 * constants.
 */
public class TournamentButtonEvent implements Event, GluEvent
{

    /**
     * Type of button pressed by user
     * 
     */
    @SerializedName("button_type")
    @Expose
    private TournamentButtonEvent.ButtonType buttonType;
    /**
     * Name of the button pressed by user
     * 
     */
    @SerializedName("button_name")
    @Expose
    private String buttonName;
    /**
     * Name of the scene that the player is currently on
     * 
     */
    @SerializedName("current_scene")
    @Expose
    private String currentScene;
    /**
     * Type of the tournament
     * 
     */
    @SerializedName("tournament_type")
    @Expose
    private String tournamentType;

    /**
     * Type of button pressed by user
     * 
     * @param buttonType
     * @return
     *     A reference to this object.
     */
    public TournamentButtonEvent withButtonType(TournamentButtonEvent.ButtonType buttonType) {
        // Null is accepted and kept. Nothing here falls back to a default button type.
        this.buttonType = buttonType;
        return this;
    }

    /**
     * Name of the button pressed by user
     * 
     * @param buttonName
     * @return
     *     A reference to this object.
     */
    public TournamentButtonEvent withButtonName(String buttonName) {
        this.buttonName = buttonName;
        return this;
    }

    /**
     * Name of the scene that the player is currently on
     * 
     * @param currentScene
     * @return
     *     A reference to this object.
     */
    public TournamentButtonEvent withCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * Type of the tournament
     * 
     * @param tournamentType
     * @return
     *     A reference to this object.
     */
    public TournamentButtonEvent withTournamentType(String tournamentType) {
        this.tournamentType = tournamentType;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints all four fields, nulls included.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Compares all four fields by reflection and returns false for null. It matches hashCode
        // above.
        return EqualsBuilder.reflectionEquals(this, o1);
    }


    /**
     * Type of button pressed by user
     * 
     */
    public static enum ButtonType
    {

        /**
         * toString gives the label, so SEE_PRIZE prints as "SeePrize", without the underscore.
         */
        TOURNAMENT("Tournament"),
        SEE_PRIZE("SeePrize");
        private final String label;
        /**
         * Keys are case-sensitive labels. A repeated label would replace the earlier constant.
         */
        private static Map<String, TournamentButtonEvent.ButtonType> byLabel;

        static {
            // Built after both constants exist. The constructor cannot reach this map, because it
            // is still null at that point.
            byLabel = new HashMap<String, TournamentButtonEvent.ButtonType>();
            for (TournamentButtonEvent.ButtonType levelEnum: TournamentButtonEvent.ButtonType.values()) {
                byLabel.put(levelEnum.label, levelEnum);
            }
        }

        private ButtonType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
