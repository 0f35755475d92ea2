/*
 * Supplies the adapter with its mapping from in-game event type tag to event class. The map is
 * built once per instance and wrapped unmodifiable, so any later put on it throws.
 */
package app.events;

import java.util.Collections;
import java.util.HashMap;

public class GameMessageRegistry extends PusherEventAdapter {

    public GameMessageRegistry() {
        // The anonymous HashMap subclass fills itself in its instance initializer. Each TYPE tag
        // must be distinct, or a later put silently replaces the class registered before it.
        super(Collections.unmodifiableMap(new HashMap<String, Class<? extends PusherEvent>>() {
            {
                put(PingRequest.TYPE, PingRequest.class);
                put(PongResponse.TYPE, PongResponse.class);
                put(ReadyRequest.TYPE, ReadyRequest.class);
                put(QuestionAnswered.TYPE, QuestionAnswered.class);
                put(SurrenderRequest.TYPE, SurrenderRequest.class);
                put(RematchRequest.TYPE, RematchRequest.class);
                put(RematchResponse.TYPE, RematchResponse.class);
                put(RematchBothRequested.TYPE, RematchBothRequested.class);
                put(ChatRequest.TYPE, ChatRequest.class);
                put(ChatResponse.TYPE, ChatResponse.class);
            }
        }));
    }

}
