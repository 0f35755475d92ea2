/*
 * Notification tied to a game, carrying its topic, story, leaderboard and reward. Subclasses
 * supply the player it concerns.
 */
package app.events;

public abstract class GameNotification extends Notification {
    public String gameId;
    public TopicInfo title;
    public Topic topic;
    public String storyId;
    public Leaderboard leaderboard;
    public Reward reward;

    public abstract BasePlayer getPlayer();

}
