/*
 * Chat message pushed over Pusher under the CHAT_MESSAGE type, holding sender, recipient, creation
 * time, game and message ids, plus text and a sticker URL.
 */
package app.events;

import java.util.Date;

public class PusherChatMessage extends PusherEvent {

    public static final String TYPE = "CHAT_MESSAGE";

    public String toPlayer;
    public String fromPlayer;
    public Date created;
    public String gameId;
    public String messageId;
    public String text;
    public String stickerUrl;

    /**
     * Sets the type tag and leaves every payload field null.
     */
    public PusherChatMessage() {
        super(TYPE);
    }

    /**
     * Passes the type tag to PusherEvent and copies every argument into its field as given.
     */
    public PusherChatMessage(String toPlayer, String fromPlayer, Date created, String gameId, String messageId, String text, String stickerUrl) {
        super(TYPE);
        this.toPlayer = toPlayer;
        this.fromPlayer = fromPlayer;
        this.created = created;
        this.gameId = gameId;
        this.messageId = messageId;
        this.text = text;
        this.stickerUrl = stickerUrl;
    }
}
