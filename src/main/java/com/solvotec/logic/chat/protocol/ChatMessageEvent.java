/*
 * Chat message event under the CHAT_MESSAGE type name, holding sender, recipient, game id, message
 * id, creation time and text as public fields.
 */
package com.solvotec.logic.chat.protocol;

import java.util.Date;

import o.u13b0;

public class ChatMessageEvent extends u13b0 {

    public String toPlayer;
    public String fromPlayer;
    public Date created;
    public String gameId;
    public String messageId;
    public String text;

    /**
     * Leaves every field null, so the values must be assigned afterwards.
     */
    public ChatMessageEvent() {
        super("CHAT_MESSAGE");
    }

    /**
     * Stores the arguments as given, with no null checks. created keeps the caller's Date
     * reference, so later changes to that Date show here.
     */
    public ChatMessageEvent(String toPlayer, String fromPlayer, Date created, String gameId, String messageId, String text) {
        super("CHAT_MESSAGE");
        this.toPlayer = toPlayer;
        this.fromPlayer = fromPlayer;
        this.created = created;
        this.gameId = gameId;
        this.messageId = messageId;
        this.text = text;
    }

}
