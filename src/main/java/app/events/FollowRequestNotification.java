/*
 * Player notification for a follow request. Unlike other player notifications, its action is the
 * notifications link and not a player link.
 */
package app.events;

public class FollowRequestNotification extends PlayerNotification {
    public static final String TYPE = "follow_request";

    public String followRequestId;

    @Override
    public String getAction() {
        return NotificationLinks.notificationsLink(id);
    }
}
