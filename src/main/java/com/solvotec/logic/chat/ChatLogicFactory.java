/*
 * Builds one ChatSession per game from three field-injected collaborators, so the factory is
 * usable only after Dagger has filled its fields.
 */
package com.solvotec.logic.chat;

import com.solvotec.service.model.chat.api.ChatService;

import javax.inject.Inject;

import app.events.ChannelAuthorizer;
import app.events.PusherChannelFactory;

public class ChatLogicFactory {

    @Inject PusherChannelFactory pusherHelper;
    @Inject ChatService chatService;
    @Inject ChannelAuthorizer authorizer;

    public ChatSession createChatLogic(String gameId, String ownPlayerId) {
        // ChatSession takes ownPlayerId before gameId, the reverse of this method's parameter
        // order.
        return new ChatSession(pusherHelper, chatService, authorizer, ownPlayerId, gameId);
    }
}
