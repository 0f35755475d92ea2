/*
 * Gson model for one live-chat history message; SerializedName maps each JSON key to its field,
 * renaming from_player to player.
 */
package com.solvotec.service.model.chat.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import app.events.BasePlayer;

public class LiveChatHistoryMessage {
    @SerializedName("created")
    public Date created;
    @SerializedName("from_player")
    public BasePlayer player;
    @SerializedName("id")
    public String id;
    @SerializedName("slug")
    public String slug;
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public String type;
}
