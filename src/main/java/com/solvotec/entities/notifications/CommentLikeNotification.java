/*
 * A liked comment, linking to the comment thread by the comment's path.
 */
package com.solvotec.entities.notifications;

public class CommentLikeNotification extends FeedItemNotification {
	public static final String TYPE = "comment_like";

	public CommentInNotification comment;

	@Override public String getAction() {
		// comment must be set before this is called.
		return "solvotec://stream/comments/" + comment.path + "?notification_id=" + id;
	}
}
