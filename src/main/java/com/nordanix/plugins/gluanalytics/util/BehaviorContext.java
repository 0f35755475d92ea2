package com.nordanix.plugins.gluanalytics.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Dynamic {@link Handler} that hands its messages to an {@link IBehavior}
 * which can be replaced by another behavior.
 */
public class BehaviorContext extends Handler {

    private IBehavior behavior;

    public BehaviorContext(final Looper looper, final IBehavior behavior) {
        super(looper);
        this.behavior = behavior;
    }

    @Override
    public void handleMessage(final Message msg) {
        // The behavior is looked up at delivery, so after become() even messages already queued go
        // to the new behavior.
        behavior.handleMessage(msg, this);
    }

    public void become(final IBehavior b) {
        this.behavior = b;
    }
}
