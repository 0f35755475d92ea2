/*
 * Pusher event that carries only the CHAT_FIELD_CLEARED type tag and no other data.
 */
package app.events;

public class ChatFieldClearedMessage extends PusherEvent {

    public static final String TYPE = "CHAT_FIELD_CLEARED";

    public ChatFieldClearedMessage() {
        super(TYPE);
    }
}
