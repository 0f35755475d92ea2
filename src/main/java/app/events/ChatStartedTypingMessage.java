/*
 * Pusher event tagged CHAT_STARTED_TYPING with an optional version string that Gson writes under
 * the short key v.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class ChatStartedTypingMessage extends PusherEvent {

    public static final String TYPE = "CHAT_STARTED_TYPING";

    @SerializedName("v") public String version;

    /**
     * Leaves version null, so the event carries only its type tag.
     */
    public ChatStartedTypingMessage() {
        super(TYPE);
    }

    public ChatStartedTypingMessage(String version) {
        super(TYPE);
        this.version = version;
    }
}
