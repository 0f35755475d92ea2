/*
 * Event with no fields that carries only the CHAT_FIELD_CLEARED type name registered in
 * ChatEventSerializer.
 */
package com.solvotec.logic.chat.protocol;

import o.u13b0;

public class ChatFieldClearedEvent extends u13b0 {

    public ChatFieldClearedEvent() {
        super("CHAT_FIELD_CLEARED");
    }

}
