// Stand-in for Glu analytics' empty event bus (analytics SDK, not served): nothing is ever delivered.
package com.nordanix.plugins.gluanalytics.util;

import android.content.IntentFilter;

import java.util.Collection;
import java.util.UUID;

public enum DummyEventBus implements EventBus {
    INSTANCE;

    @Override
    public void subscribe(UUID token, Subscriber subscriber, Collection<IntentFilter> filters) {
    }

    @Override
    public void unsubscribe(UUID token) {
    }
}
