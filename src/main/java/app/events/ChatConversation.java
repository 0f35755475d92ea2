/*
 * Chat conversation summary: the last message, a player and a read flag.
 */
package app.events;

public class ChatConversation {

    public ChatMessage lastMessage;
    public BasePlayer player;

    public Boolean read;

    @Override
    public String toString() {
        return "ChatConversation{" +
                "lastMessage=" + lastMessage.text +
                ", player=" + player.name +
                '}';
    }

    public boolean isRead() {

        // A null read flag counts as read.
        return read == null || read;
    }
}
