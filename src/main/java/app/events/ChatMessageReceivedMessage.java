/*
 * Pusher event tagged CHAT_MESSAGE_RECEIVED that carries the id of one chat message.
 */
package app.events;

public class ChatMessageReceivedMessage extends PusherEvent {

    public static final String TYPE = "CHAT_MESSAGE_RECEIVED";

    public String messageId;

    public ChatMessageReceivedMessage() {
        super(TYPE);
    }

    /**
     * Chains to the no-argument constructor so the type tag is set before messageId.
     */
    public ChatMessageReceivedMessage(String messageId) {
        this();
        this.messageId = messageId;
    }
}
