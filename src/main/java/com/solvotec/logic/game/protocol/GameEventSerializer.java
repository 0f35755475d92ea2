/*
 * Registers ten game event type names, each mapped to its event class, with the u10d8 superclass
 * through its constructor.
 */
package com.solvotec.logic.game.protocol;

import com.solvotec.logic.game.protocol.events.ChatRequest;
import com.solvotec.logic.game.protocol.events.ChatResponse;
import com.solvotec.logic.game.protocol.events.IsReadyEvent;
import com.solvotec.logic.game.protocol.events.Ping;
import com.solvotec.logic.game.protocol.events.Pong;
import com.solvotec.logic.game.protocol.events.QuestionAnswered;
import com.solvotec.logic.game.protocol.events.RematchBothRequested;
import com.solvotec.logic.game.protocol.events.RematchRequest;
import com.solvotec.logic.game.protocol.events.RematchResponse;
import com.solvotec.logic.game.protocol.events.Surrender;

import java.util.Collections;
import java.util.HashMap;

import o.u10d8;
import o.u13b0;

public class GameEventSerializer extends u10d8 {

    public GameEventSerializer() {
        // The double-brace initializer fills an anonymous HashMap subclass before it is wrapped,
        // and the unmodifiable wrapper makes any later put throw UnsupportedOperationException.
        // Each name needs to be unique, because a repeated put would replace the earlier class
        // without any error.
        super(Collections.unmodifiableMap(new HashMap<String, Class<? extends u13b0>>() {
            {
                put("PING", Ping.class);
                put("PONG", Pong.class);
                put("IS_READY", IsReadyEvent.class);
                put("QUESTION_ANSWERED", QuestionAnswered.class);
                put("SURRENDER", Surrender.class);
                put("REMATCH_REQUEST", RematchRequest.class);
                put("REMATCH_RESPONSE", RematchResponse.class);
                put("REMATCH_BOTH_REQUESTED", RematchBothRequested.class);
                put("CHAT_REQUEST", ChatRequest.class);
                put("CHAT_RESPONSE", ChatResponse.class);
            }
        }));
    }

}
