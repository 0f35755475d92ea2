/*
 * Player notification of type service_followed that uses the default player action.
 */
package app.events;

public class ServiceFollowedNotification extends PlayerNotification {
    public static final String TYPE = "service_followed";
}
