/*
 * Holds the payload of an event that records, for a given game mode, whether the end-game scene
 * will open. Callers build it by chaining the two with-methods, each of which sets one field on
 * this same object and returns it. Gson annotations map the fields to snake_case JSON keys. Both
 * fields carry @NotNull, so a validator fails an event unless both methods were called with
 * non-null values.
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

public class EndGameSceneEvent
    implements Event
{

    @Expose
    @SerializedName("will_open_end_game_scene")
    @NotNull
    private Boolean willOpenEndGameScene;
    @Expose
    @SerializedName("game_mode")
    @NotNull
    private GameMode gameMode;

    public EndGameSceneEvent withWillOpenEndGameScene(Boolean willOpenEndGameScene) {
        this.willOpenEndGameScene = willOpenEndGameScene;
        return this;
    }

    public EndGameSceneEvent withGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    /**
     * This enum is a separate type from GameEndEvent.GameMode, which also has QP, so a value from
     * one cannot be passed to the other without mapping.
     */
    public enum GameMode {

        PVE("PVE"),
        PVP("PVP");
        private final String label;
        private static Map<String, GameMode> valueByLabel = new HashMap<String, GameMode>();

        static {
            for (EndGameSceneEvent.GameMode value : GameMode.values()) {
                EndGameSceneEvent.GameMode.valueByLabel.put(value.label, value);
            }

        }

        private GameMode(String label) {
            this.label = label;
        }

        /**
         * Returns the label rather than the constant name, although here each label matches its
         * name, so PVP prints as "PVP".
         */
        @Override
        public String toString() {
            return this.label;
        }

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
