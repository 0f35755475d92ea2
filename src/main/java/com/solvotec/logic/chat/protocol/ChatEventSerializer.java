/*
 * Registers the chat event classes, plus the shared ping and pong events, under their type-name
 * keys and passes that lookup table to the superclass constructor.
 */
package com.solvotec.logic.chat.protocol;

import com.solvotec.logic.game.protocol.events.Ping;
import com.solvotec.logic.game.protocol.events.Pong;

import java.util.Collections;
import java.util.HashMap;

import o.u10d8;
import o.u13b0;

public class ChatEventSerializer extends u10d8 {

    public ChatEventSerializer() {
        // The table is unmodifiable, so any later put on it throws UnsupportedOperationException.
        // Each chat key matches the string that its event class passes to its own super call.
        super(Collections.unmodifiableMap(new HashMap<String, Class<? extends u13b0>>() {{
            put("PING", Ping.class);
            put("PONG", Pong.class);
            put("CHAT_MESSAGE", ChatMessageEvent.class);
            put("CHAT_STARTED_TYPING", ChatStartedTypingEvent.class);
            put("CHAT_MESSAGE_RECEIVED", ChatMessageReceivedEvent.class);
            put("CHAT_FIELD_CLEARED", ChatFieldClearedEvent.class);
        }}));
    }

}
