/*
 * Like notification for a comment whose action links to the liked comment's path; comment must be
 * set before getAction.
 */
package app.events;

public class CommentLikeNotification extends StoryNotification {
    public static final String TYPE = "comment_like";
    public CommentInfo comment;

    @Override
    public String getAction() {
        return NotificationLinks.notificationCommentsLink(comment.path, id);
    }
}
