/*
 * A player's stats for one topic, with a helper that sets the xp level and a check for quick play.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TopicStats {
    public Topic topic;
    public String topicSlug;
    public Integer gamesPlayed;
    public Date lastPlayed;
    public Float averageXp;
    public Integer totalXp;
    public Float averageResponseTime;
    @SerializedName("total_match_xp")
    public Integer totalMatchXP;
    public Integer totalLosses;
    public Integer totalDraws;
    public Integer totalWins;
    public Integer totalNetworkErrors;
    public TopicLevel xpLevel;

    /**
     * xpLevel must be non-null before this is called.
     */
    public void updateLevel(int i) {
        xpLevel.level = i;
    }

    /**
     * A missing slug counts as quick play, and so does the slug _QuickPlay.
     */
    public boolean isQuickPlay() {
        return topicSlug == null || "_QuickPlay".equals(topicSlug);
    }

}
