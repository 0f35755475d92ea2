/*
 * Story notification for a like. Its action is the likes link for the story.
 */
package app.events;

public class StoryLikeNotification extends StoryNotification {
    public static final String TYPE = "story_like";

    @Override
    public String getAction() {
        return NotificationLinks.streamLikesLink(getStoryId(), id);
    }
}
