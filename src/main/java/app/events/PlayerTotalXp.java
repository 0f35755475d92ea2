/*
 * A player with a total xp, read from the JSON key total_xp.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class PlayerTotalXp {
    public BasePlayer player;
    @SerializedName("total_xp")
    public Integer totalXp;
}
