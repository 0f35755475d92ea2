// Stand-in for the HyprMX SDK's presentation (ad service): it has no offer, so showing it closes the host at once.
package com.hyprmx.android.sdk;

import android.app.Activity;

public class HyprMXPresentation {
    public void show(Activity activity) {
        activity.finish();
    }
}
