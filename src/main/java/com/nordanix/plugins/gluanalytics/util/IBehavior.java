// Stand-in for Glu analytics' handler behavior (analytics SDK, not served): handles the messages a BehaviorContext receives.
package com.nordanix.plugins.gluanalytics.util;

import android.os.Message;

public interface IBehavior {
    void handleMessage(Message msg, BehaviorContext context);
}
