/*
 * Carries a single messageId under the CHAT_MESSAGE_RECEIVED type name.
 */
package com.solvotec.logic.chat.protocol;

import o.u13b0;

public class ChatMessageReceivedEvent extends u13b0 {

    public String messageId;

    public ChatMessageReceivedEvent() {
        super("CHAT_MESSAGE_RECEIVED");
    }

    public ChatMessageReceivedEvent(String messageId) {
        // Chains to the no-arg constructor so the type name is set in only one place.
        this();
        this.messageId = messageId;
    }

}
