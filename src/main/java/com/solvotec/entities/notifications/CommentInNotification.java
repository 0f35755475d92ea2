package com.solvotec.entities.notifications;

// Comment reference within a notification
public class CommentInNotification {
	public String path;
	public String comment;
}
