/*
 * Ghost opponent data: an answers map, player profile and topic stats.
 */
package app.events;

import java.util.Map;

public class GhostPlayer {
    public Map<String,PlayerAnswer> answers;
    public BasePlayer player;
    public TopicStats topicStats;
}
