/*
 * Summarises one chat thread: its latest message, the other player and a nullable read flag.
 */
package com.solvotec.entities.chat;

import com.solvotec.entities.player.Player;

public class ChatConversation {
    public ChatMessage lastMessage;
    public Player player;
    public Boolean read;


    @Override
    public String toString() {
        return new StringBuilder("ChatConversation")
                .append("{lastMessage=").append(lastMessage.text)
                .append(", player=").append(player.name)
                .append('}')
                .toString();
    }

    /**
     * A null flag counts as read; only an explicit false is unread.
     */
    public boolean isRead() {
        return read == null || read;
    }
}
