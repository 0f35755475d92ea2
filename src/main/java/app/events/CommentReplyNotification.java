/*
 * Reply notification whose action links to the reply's path, not to the original comment's path.
 */
package app.events;

public class CommentReplyNotification extends StoryNotification {
    public static final String TYPE = "comment_reply";
    public CommentInfo comment;
    public CommentPath reply;

    @Override
    public String getAction() {
        return NotificationLinks.streamCommentsLink(reply.path, id);
    }
}
