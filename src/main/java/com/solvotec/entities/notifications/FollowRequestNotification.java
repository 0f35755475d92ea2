/*
 * Follow request notice; unlike other player notices, it links to the notification list.
 */
package com.solvotec.entities.notifications;

public class FollowRequestNotification extends PlayerNotification {
	public static final String TYPE = "follow_request";

	public String followRequestId;

	@Override public String getAction() {
		return "solvotec://notifications?notification_id=" + this.id;
	}
}
