// Stand-in for Kantar's SyncNow detector factory (not served).
package com.kantarmedia.syncnow;

import android.content.Context;

public class AwmSyncDetectorFactory {

    public static AwmSyncDetector createAwmSyncDetector(Context context) {
        return new AwmSyncDetector();
    }

    public static void destroy(AwmSyncDetector detector) {
        if (detector != null) detector.setListener(null);
    }
}
