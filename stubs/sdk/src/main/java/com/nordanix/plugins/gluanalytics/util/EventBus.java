// Stand-in for Glu analytics' local event bus (analytics SDK, not served): hands matching intents to subscribers.
package com.nordanix.plugins.gluanalytics.util;

import android.content.IntentFilter;

import java.util.Collection;
import java.util.UUID;

public interface EventBus {
    void subscribe(UUID token, Subscriber subscriber, Collection<IntentFilter> filters);

    void unsubscribe(UUID token);
}
