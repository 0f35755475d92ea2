/*
 * Player notification of type facebook_followed that uses the default player action.
 */
package app.events;

public class FacebookFollowedNotification extends PlayerNotification {
    public static final String TYPE = "facebook_followed";
}
