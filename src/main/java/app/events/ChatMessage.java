/*
 * Chat message used as a timeline item: its id is the message id, its timestamp comes from the
 * created date, and its type is "message".
 */
package app.events;

import java.util.Date;

public class ChatMessage implements TimelineItem {
    public static final String TYPE = "message";

    /**
     * Instance copy of TYPE, so the type is written out when the object is serialized.
     */
    public final String type = TYPE;

    public String messageId;
    public Date created;
    public String gameId;
    public String fromPlayer;
    public String toPlayer;
    public String text;
    public String stickerUrl;
    public Boolean read;


    public ChatMessage() {
    }

    public ChatMessage(String toPlayer, String fromPlayer, Date created, String gameId, String messageId, String text,
                       String stickerUrl) {

        this.toPlayer = toPlayer;
        this.fromPlayer = fromPlayer;
        this.created = created;
        this.gameId = gameId;
        this.messageId = messageId;
        this.text = text;
        this.stickerUrl = stickerUrl;

    }

    @Override
    public String getId() {
        return messageId;
    }

    @Override
    public Long getTimestamp() {
        // Returns null instead of failing when no created date is set; otherwise returns
        // milliseconds since the epoch.
        return created == null ? null : created.getTime();
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public boolean isRead() {
        // A null read flag counts as read.
        return read == null || read;
    }

}
