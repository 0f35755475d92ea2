/*
 * Paging data for live-chat lists: the next and previous links held by PageLinks, plus a total
 * count read from JSON.
 */
package com.solvotec.service.model.chat.api;

import com.google.gson.annotations.SerializedName;

import app.events.PageLinks;

public class LiveChatPaging extends PageLinks {
    @SerializedName("total")
    public int total;

    public LiveChatPaging(String next, String previous, int total) {
        super(next, previous);
        this.total = total;
    }
}
