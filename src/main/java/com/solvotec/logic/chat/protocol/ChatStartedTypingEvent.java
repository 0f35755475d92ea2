/*
 * Event under the CHAT_STARTED_TYPING type name with one version string, which the no-arg
 * constructor leaves null.
 */
package com.solvotec.logic.chat.protocol;

import o.u13b0;
import o.u27e;

public class ChatStartedTypingEvent extends u13b0 {

    @u27e(ˊ = "v")
    public String version;

    public ChatStartedTypingEvent() {
        super("CHAT_STARTED_TYPING");
    }

    /**
     * Repeats the type string instead of calling this(), so both literals must change together.
     */
    public ChatStartedTypingEvent(String version) {
        super("CHAT_STARTED_TYPING");
        this.version = version;
    }

}
