package app.events;

public class ChatMessageNotification extends Notification {
    public static final String TYPE = "chat_message";

    /**
     * The id of the player that sent the chat message
     */
    public String senderId;

    /**
     * The user that sent you the chat message
     */
    public BasePlayer sender;

    /**
     * The snippet of the chat message
     */
    public String message;

    /**
     * The id of the chat message
     */
    public String messageId;

    /**
     * Groups by sender, e.g. "chat_message:abc" for sender id "abc", so each sender's messages
     * collapse together.
     */
    @Override
    public String getGroupingTag() {
        return TYPE + ":" + senderId;
    }

    @Override
    public String getAction() {
        return NotificationLinks.chatLink(senderId, id);
    }

    /**
     * sender must be non-null here.
     */
    @Override
    public String getIconUrl() {
        return sender.getPictureUrl();
    }

    @Override
    public boolean isImportant() {
        return true;
    }
}
