/*
 * A chat message between two players, optionally tied to a game, that also serves as a "message"
 * timeline entry keyed by its message id and timed by its creation date.
 */
package com.solvotec.entities.chat;

import java.util.Date;

public class ChatMessage implements TimelineEntry {
    public static final String TYPE = "message";

    public String messageId;
    public String gameId;
    public String text;
    public String toPlayer;
    public String fromPlayer;
    public final String type = TYPE;
    public Date created;
    public Boolean read;

    public ChatMessage() {
    }

    /**
     * Leaves read unset, which isRead treats as read.
     */
    public ChatMessage(String toPlayer, String fromPlayer, Date created, String gameId, String messageId, String text) {
        this.toPlayer = toPlayer;
        this.fromPlayer = fromPlayer;
        this.created = created;
        this.gameId = gameId;
        this.messageId = messageId;
        this.text = text;
    }

    @Override
    public String getId() {
        return messageId;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Epoch milliseconds of created, or null when no date was set.
     */
    @Override
    public Long getTimestamp() {
        if (created != null) {
            return created.getTime();
        } else {
            return null;
        }
    }

    public boolean isRead() {
        return read == null || read;
    }
}
