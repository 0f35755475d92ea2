/*
 * Event with the wire type tag CHAT_RESPONSE and no payload fields.
 */
package app.events;

public class ChatResponse extends PusherEvent {

    public static final String TYPE = "CHAT_RESPONSE";

    public ChatResponse() {
        super(TYPE);
    }
}
