/*
 * Unread discussion notice naming forum and thread; it keeps the base home link.
 */
package com.solvotec.entities.notifications;

public class DiscussionUnreadNotification extends Notification {
	public static final String TYPE = "discussion_unread";
	public String forum;
	public String threadId;
}
