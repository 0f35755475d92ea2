// Stand-in for the AJavaTools plugin's host environment (not served): the game's current activity.
package com.nordanix.plugins.ajavatools;

import android.app.Activity;

public interface AJavaToolsPlatformEnvironment {
    Activity getCurrentActivity();
}
