package app.events;

import com.google.gson.annotations.SerializedName;

/**
 * base info game xp model, used to store information on matches xp
 */
public class XpInfo {

    @SerializedName("match_xp")
    public Integer matchXP;

    @SerializedName("finish_xp")
    public Integer finishXP;

    @SerializedName("win_xp")
    public Integer winXP;

    /**
     * Boxed fields stay null when their key is absent from the JSON.
     */
    @SerializedName("xp_multiplier")
    public Double xpMultiplier;

    @SerializedName("buff_increment")
    public Integer buffIncrement;

    /**
     * total xp earned for the player
     */
    public Integer total;
}
