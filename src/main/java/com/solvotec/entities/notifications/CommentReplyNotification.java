/*
 * A reply to a comment; its link uses the reply's path, not the original comment's.
 */
package com.solvotec.entities.notifications;

public class CommentReplyNotification extends FeedItemNotification {
	public static final String TYPE = "comment_reply";

	public CommentInNotification comment;
	public Reply reply;

	@Override public String getAction() {
		// reply must be non-null here.
		return "solvotec://stream/comments/" + reply.path + "?notification_id=" + id;
	}
}
