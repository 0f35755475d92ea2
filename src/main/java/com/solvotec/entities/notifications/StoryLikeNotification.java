/*
 * A liked story, linking to its stream event through getStoryId's choice of id.
 */
package com.solvotec.entities.notifications;

public class StoryLikeNotification extends FeedItemNotification {
	public static final String TYPE = "story_like";

	@Override public String getAction() {
		return "solvotec://stream/events/" + getStoryId() + "?notification_id=" + id;
	}
}
