/*
 * A comment on a story; the link joins the story id with the comment path.
 */
package com.solvotec.entities.notifications;

public class StoryCommentNotification extends FeedItemNotification {
	public static final String TYPE = "story_comment";

	public CommentInNotification comment;

	@Override public String getAction() {
		// getStoryId picks the embedded story's id when present; comment must be non-null.
		return "solvotec://stream/comments/" + getStoryId() + "/" + comment.path + "?notification_id=" + id;
	}
}
