/*
 * Tournament reward record read from JSON. The gem, xp and coin values are kept as strings, and
 * the crown fields use the same JSON names as BasePlayer. claimed records whether the reward was
 * taken.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class TournamentReward {
    public String topicName;
    public String tournamentName;
    @SerializedName("tournament_type")
    public String tournamentType;
    @SerializedName("tournament_laurel_crown")
    public String tournamentLaurel;
    @SerializedName("tournament_crown")
    public String tournamentCrown;
    public int rewardStarts;
    public int rewardEnds;
    public String eventPosition;
    public String gemvalue;
    public String xpvalue;
    public String coinvalue;
    public boolean claimed;
}
