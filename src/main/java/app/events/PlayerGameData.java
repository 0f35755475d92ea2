/*
 * Per-player match data: answers, player, topic stats and xp multiplier.
 */
package app.events;

import java.util.Map;

public class PlayerGameData {
    public Map<String,PlayerAnswer> answers;
    public BasePlayer player;
    public TopicStats topicStats;
    public double xpMultiplier;
}
