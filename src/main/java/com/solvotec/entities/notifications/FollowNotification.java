/*
 * Plain follow notice with no extra fields; it links to the follower's player page.
 */
package com.solvotec.entities.notifications;

public class FollowNotification extends PlayerNotification {
	public static final String TYPE = "followed";
}
