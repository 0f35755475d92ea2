/*
 * Player notification of type followed that uses the default player action.
 */
package app.events;

public class FollowedNotification extends PlayerNotification {
    public static final String TYPE = "followed";
}
