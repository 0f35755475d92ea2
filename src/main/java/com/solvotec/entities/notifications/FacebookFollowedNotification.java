/*
 * Player notice with no fields of its own; it links to that player.
 */
package com.solvotec.entities.notifications;

public class FacebookFollowedNotification extends PlayerNotification {
	public static final String TYPE = "facebook_followed";
}
