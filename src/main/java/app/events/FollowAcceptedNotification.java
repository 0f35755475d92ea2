/*
 * Player notification that a follow request was accepted, carrying the request id.
 */
package app.events;

public class FollowAcceptedNotification extends PlayerNotification {
    public static final String TYPE = "follow_accepted";

    public String followRequestId;
}
