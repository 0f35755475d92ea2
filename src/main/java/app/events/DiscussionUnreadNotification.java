/*
 * Unread-discussion notification carrying the thread id and forum name, with no overrides.
 */
package app.events;

public class DiscussionUnreadNotification extends Notification {
    public static final String TYPE = "discussion_unread";
    public String threadId;
    public String forum;
}
