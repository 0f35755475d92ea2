/*
 * Notification whose action turns its stored relative link into a full deep link when the first
 * path segment is recognised, and otherwise falls back to the home link.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

/**
 * Deep link built from a relative path such as "game/123" under the solvotec scheme, tagged with
 * this notification's id.
 */
public class DeepLinkNotification extends GpnsMessage {
    public static final String SCHEMA = "solvotec";
    public static final String NOTIFICATION_ID_QUERY = "?notification_id=";
    private static final String LINK_SCHEMA = SCHEMA + "://";
    @SerializedName("link")
    public String link;

    public DeepLinkNotification(String link) {
        this.link = link;
    }

    @Override
    public String getAction() {
        if (link != null) {
            String[] params = link.split("/");
            String pathcomponent = params[0];
            switch (pathcomponent) {
                case "store":
                case "topics":
                case "game":
                    return LINK_SCHEMA + link + NOTIFICATION_ID_QUERY + id;
                default:
                    return NotificationLinks.homeLink(id);
            }
        }
        return NotificationLinks.homeLink(id);
    }
}
