/*
 * Records one restart of the game scene as two required fields, filled through chained setters and
 * written by Gson under the keys will_open_end_game_scene and game_mode.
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

public class GameSceneRestart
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

    public GameSceneRestart setWillOpenEndGameScene(Boolean willOpenEndGameScene) {
        this.willOpenEndGameScene = willOpenEndGameScene;
        return this;
    }

    /**
     * This is its own GameMode, separate from GameEnded.GameMode even though it has the same
     * constants and labels, so a value of one cannot be passed to the other's setter.
     */
    public enum GameMode {

        PVE("PVE"),
        PVP("PVP");
        private final String label;
        private static Map<String, GameMode> modesByLabel = new HashMap<String, GameMode> ();

        static {
            for (GameMode modes:values()) {
                modesByLabel .put(modes.label, modes);
            }
        }

        private GameMode(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public GameSceneRestart setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes both fields by reflection, matching equals below, so two instances with the same flag
     * and mode are equal and hash alike.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
