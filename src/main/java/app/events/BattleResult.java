/*
 * Battle outcome. Gson and toString both use "won", "lost" or "draw", and the constant Lose maps
 * to "lost".
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum BattleResult {

    @SerializedName("won")
    Won("won"),
    @SerializedName("lost")
    Lose("lost"),
    @SerializedName("draw")
    Draw("draw");

    private final String result;

    BattleResult(final String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return this.result;
    }
}
