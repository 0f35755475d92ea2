/*
 * Gson-mapped wrapper for stored notification strings; the constructor starts with an empty list.
 */
package app.events;

import java.util.ArrayList;

public class NotificationList {

    public ArrayList<String> items;

    NotificationList() {
        items = new ArrayList<String>();
    }

}
