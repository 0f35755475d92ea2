/*
 * Kinds of link. Each one's Gson name and its toString output are the same hyphenated id, for
 * example web-page.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum LinkType {
    @SerializedName("add-to-calendar")
    ADD_TO_CALENDAR("add-to-calendar"),
    @SerializedName("web-page")
    WEB_PAGE("web-page");

    private final String id;

    LinkType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
