// Stand-in for Glu's SDK event bus (analytics SDK, not served): delivers each published event to the other subscribers of its channel.
package com.nordanix.plugins.gluanalytics.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GluEventBus {
    public static final Object GLOBAL_TOKEN = new Object();
    public static final GluEventBus SHARED = new GluEventBus(true);
    public static final GluEventBus DISCONNECTED = new GluEventBus(false);

    public interface IEventHandler {
        void handleEvent(GluEventBus eventBus, Object token, String actorId, Event event);
    }

    public static final class Event {
        public final String channel;
        public final String action;
        public final String id;
        public final Map<String, Object> data;

        public Event(String channel, String action, String id, Map<String, Object> data) {
            this.channel = channel;
            this.action = action;
            this.id = id;
            this.data = data;
        }
    }

    private static final class Subscription {
        final String actorId;
        final List<String> channels;
        final IEventHandler handler;

        Subscription(String actorId, List<String> channels, IEventHandler handler) {
            this.actorId = actorId;
            this.channels = channels;
            this.handler = handler;
        }
    }

    private final boolean connected;
    private final List<Subscription> subscriptions = new ArrayList<>();

    private GluEventBus(boolean connected) {
        this.connected = connected;
    }

    public synchronized Object subscribe(Object creator, String actorId, List<String> channels, IEventHandler handler) {
        Subscription subscription = new Subscription(actorId, new ArrayList<>(channels), handler);
        if (connected) subscriptions.add(subscription);
        return subscription;
    }

    public synchronized void unsubscribe(Object token) {
        subscriptions.remove(token);
    }

    public void publish(Object token, Event event) {
        List<Subscription> receivers;
        synchronized (this) {
            receivers = new ArrayList<>(subscriptions);
        }
        String actorId = token instanceof Subscription ? ((Subscription) token).actorId : null;
        for (Subscription s : receivers) {
            if (s != token && s.channels.contains(event.channel)) s.handler.handleEvent(this, s, actorId, event);
        }
    }
}
