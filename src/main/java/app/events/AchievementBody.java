/*
 * Payload for an achievement post: the earned reward and its topic.
 */
package app.events;

public class AchievementBody extends PostBody {
    public Reward achievement;
    public Topic topic;
}
