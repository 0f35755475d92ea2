/*
 * Player notice typed service_followed; it adds no fields and links to the player.
 */
package com.solvotec.entities.notifications;

public class GoogleFollowedNotification extends PlayerNotification {
	public static final String TYPE = "service_followed";
}
