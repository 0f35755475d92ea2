/*
 * Gson model for a page of players in a live-chat topic, with its paging links and total.
 */
package com.solvotec.service.model.chat.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.events.BasePlayer;

public class LiveChatPlayersResponse {
    @SerializedName("paging")
    public LiveChatPaging paging;
    @SerializedName("players")
    public List<BasePlayer> players;
}
