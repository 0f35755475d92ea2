/*
 * Lists the kinds of play-along ad. Each value carries a hyphenated id, which Gson reads and
 * writes and which toString returns.
 */
package com.solvotec.entities.playalong.matchevents.entities;

import com.google.gson.annotations.SerializedName;

public enum PlayAlongAdType {

    @SerializedName("add-to-calendar")
    ADD_TO_CALENDAR("add-to-calendar"),
    @SerializedName("web-page")
    WEB_PAGE("web-page");

    private final String id;

    PlayAlongAdType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
