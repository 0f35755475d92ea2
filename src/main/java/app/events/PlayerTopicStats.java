/*
 * Pairs a player with that player's stats for one topic.
 */
package app.events;

public class PlayerTopicStats {
    public BasePlayer player;
    public TopicStats topicStats;
}
