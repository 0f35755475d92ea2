/*
 * One battle in a match, with its player, time and topic. The JSON key id is read into
 * numberOfBattle.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class BattleEntry {
    public Player player;
    @SerializedName("id")
    public int numberOfBattle;
    public double time;
    public Topic topic;
}
