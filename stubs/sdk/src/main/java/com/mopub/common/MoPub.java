// Stand-in for the MoPub SDK's lifecycle hooks (ad service): no ad runs, so there is nothing to forward.
package com.mopub.common;

import android.app.Activity;

public class MoPub {
    public static void onRestart(Activity activity) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
