/*
 * One page of chat conversations, with paging fields inherited from PagedResponse.
 */
package com.solvotec.service.model.chat.api;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

import app.events.ChatConversation;

public class ConversationResponse extends PagedResponse {
    public List<ChatConversation> conversations;
}
