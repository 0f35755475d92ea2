/*
 * Registers which PusherEvent subclass each incoming type string maps to, and hands that read-only
 * lookup table to PusherEventAdapter.
 */
package app.events;

import java.util.Collections;
import java.util.HashMap;

public class ChatProtocolRegistry extends PusherEventAdapter {
    public ChatProtocolRegistry() {
        // Each brace pair is an instance initializer of an anonymous HashMap subclass. The
        // finished map is wrapped as unmodifiable, so no types can be added later. PING and PONG
        // use literal keys instead of TYPE constants.
        super(Collections.unmodifiableMap(new HashMap<String, Class<? extends PusherEvent>>() {
            {put("PING", PingRequest.class);}
            {put("PONG", PongResponse.class);}
            {put(PusherChatMessage.TYPE, PusherChatMessage.class);}
            {put(ChatStartedTypingMessage.TYPE, ChatStartedTypingMessage.class);}
            {put(ChatMessageReceivedMessage.TYPE, ChatMessageReceivedMessage.class);}
            {put(ChatFieldClearedMessage.TYPE, ChatFieldClearedMessage.class);}
        }));
    }
}
