/*
 * Story notification for a comment. Its action builds a reply link from the story id and the
 * comment's path, so comment must be non-null.
 */
package app.events;

public class StoryCommentNotification extends StoryNotification {
    public static final String TYPE = "story_comment";

    public CommentInfo comment;

    @Override
    public String getAction() {
        return NotificationLinks.streamCommentReplyLink(getStoryId(), comment.path, id);
    }
}
