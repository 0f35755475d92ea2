// Stand-in for Glu analytics' event bus subscriber (analytics SDK, not served).
package com.nordanix.plugins.gluanalytics.util;

import android.content.Intent;

public interface Subscriber {
    void onReceive(EventBus eventBus, Intent intent);
}
