/*
 * Mutable description of a matched opponent, holding its kind, player and topic stats, with a
 * no-argument constructor beside the full one.
 */
package app.events;

public class OpponentInfo {

    public OpponentType type;
    public BasePlayer player;
    public TopicStats topicStats;

    public OpponentInfo() {
    }

    public OpponentInfo(OpponentType type, BasePlayer player, TopicStats topicStats) {
        this.type = type;
        this.player = player;
        this.topicStats = topicStats;
    }

    public OpponentType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "OpponentInfo{" +
                "type=" + type +
                ", player=" + player +
                ", topicStats=" + topicStats +
                '}';
    }

    /**
     * Level is 0 without stats or for quick play; otherwise it is the stats' XP level.
     */
    public int getLevel() {
        if (topicStats != null) {
            if (topicStats.isQuickPlay()) {
                return 0;
            }
            return topicStats.xpLevel.level;
        }
        return 0;
    }
}
