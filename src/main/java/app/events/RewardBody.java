/*
 * Reward post payload: reward slug, title and topic.
 */
package app.events;

public class RewardBody extends PostBody {
    public String rewardSlug;
    public String title;
    public Topic topic;
}
