/*
 * Notification about a story, with paging links and the player involved.
 */
package app.events;

public abstract class StoryNotification extends Notification {
    public PageLinks paging;
    public BasePlayer player;
    public String playerId;
    public Story story;
    public String storyId;

    /**
     * Prefers the embedded story's id and falls back to the storyId field when no story is set.
     */
    public String getStoryId() {
        return story != null ? story.id : storyId;
    }
}
