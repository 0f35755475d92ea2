package com.solvotec.entities.notifications;

// Story reference within a notification
public class Story {
	/**
	 * Its id takes precedence over FeedItemNotification.storyId when both are present.
	 */
	public String id;
	public String type;
}
