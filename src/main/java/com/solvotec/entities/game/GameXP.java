/*
 * XP earned in one match; Gson maps the snake_case JSON keys to these fields, and total keeps its
 * field name.
 */
package com.solvotec.entities.game;

import com.google.gson.annotations.SerializedName;

public class GameXP {

    @SerializedName(value = "match_xp")
    public Integer matchXP;
    @SerializedName(value = "win_xp")
    public Integer winXP;
    @SerializedName(value = "finish_xp")
    public Integer finishXP;
    @SerializedName(value = "xp_multiplier")
    public Integer xpMultiplier;
    public Integer total;
}
