/*
 * Event with the wire type tag CHAT_REQUEST and no payload fields.
 */
package app.events;

public class ChatRequest extends PusherEvent {

    public static final String TYPE = "CHAT_REQUEST";

    public ChatRequest() {
        super(TYPE);
    }
}
