/*
 * Base class for notifications, carrying an id, type, text, creation date and read state, with
 * defaults that subclasses override. By default a notification is important, is not handled in the
 * app, has no icon, groups by its type and links to the home screen tagged with its id.
 */
package app.events;

import java.util.Date;

public abstract class Notification {
    public Date created;
    public String id;
    public String text;
    public String type;
    public boolean unread;

    public Notification() {
    }

    public boolean handledInApp() {
        return false;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * An optional value to group similar notifications together.
     */
    public String getGroupingTag() {
        return type;
    }

    public boolean isImportant() {
        return true;
    }

    public String getAction() {
        return NotificationLinks.homeLink(id);
    }

    public String getIconUrl() {
        return null;
    }
}
