/*
 * Gson model for a page of live-chat history: its messages plus the paging links and total.
 */
package com.solvotec.service.model.chat.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveChatHistoryResponse {

    @SerializedName("paging")
    public LiveChatPaging paging;
    @SerializedName("messages")
    public List<LiveChatHistoryMessage> messages;
}
