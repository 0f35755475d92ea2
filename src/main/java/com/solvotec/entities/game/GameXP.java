package com.solvotec.entities.game;

import o.JsonName;

/**
 * total is stored as given and is never computed from the other fields.
 */
public class GameXP {

    @JsonName(value = "match_xp")
    public Integer matchXP;
    @JsonName(value = "win_xp")
    public Integer winXP;
    @JsonName(value = "finish_xp")
    public Integer finishXP;
    @JsonName(value = "xp_multiplier")
    public Integer xpMultiplier;
    public Integer total;
}
