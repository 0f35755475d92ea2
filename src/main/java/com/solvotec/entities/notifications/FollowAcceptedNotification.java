/*
 * Follow acceptance notice carrying the request id; it links to the player's page.
 */
package com.solvotec.entities.notifications;

public class FollowAcceptedNotification extends PlayerNotification {
	public static final String TYPE = "follow_accepted";

	public String followRequestId;
}
