/*
 * A player's score, xp, rank and coins in a result, with the time read from time_in_millis. The
 * one-argument constructor leaves every number at zero.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class PlayerScore {
    public BasePlayer player;
    public int score;
    public int xp;
    public int rank;
    public int coins;
    @SerializedName(value = "time_in_millis")
    public long timeInMillis;

    public PlayerScore(BasePlayer basePlayer) {
        player = basePlayer;
    }

    public PlayerScore(BasePlayer player, int rank, int xp, int coins) {
        this.player = player;
        this.rank = rank;
        this.xp = xp;
        this.coins = coins;
    }
}
