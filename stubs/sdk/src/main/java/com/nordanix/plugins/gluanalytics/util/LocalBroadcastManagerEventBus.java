// Stand-in for Glu analytics' broadcast event bus (analytics SDK, not served): subscribers get the app's local broadcasts that match their filters.
package com.nordanix.plugins.gluanalytics.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LocalBroadcastManagerEventBus implements EventBus {
    private static LocalBroadcastManagerEventBus instance;
    private final LocalBroadcastManager manager;
    private final Map<UUID, BroadcastReceiver> receivers = new HashMap<>();

    private LocalBroadcastManagerEventBus(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static boolean isSupported() {
        try {
            Class.forName("android.support.v4.content.LocalBroadcastManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static synchronized LocalBroadcastManagerEventBus getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcastManagerEventBus(context.getApplicationContext());
        return instance;
    }

    @Override
    public synchronized void subscribe(UUID token, final Subscriber subscriber, Collection<IntentFilter> filters) {
        unsubscribe(token);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                subscriber.onReceive(LocalBroadcastManagerEventBus.this, intent);
            }
        };
        for (IntentFilter filter : filters) manager.registerReceiver(receiver, filter);
        receivers.put(token, receiver);
    }

    @Override
    public synchronized void unsubscribe(UUID token) {
        BroadcastReceiver receiver = receivers.remove(token);
        if (receiver != null) manager.unregisterReceiver(receiver);
    }
}
