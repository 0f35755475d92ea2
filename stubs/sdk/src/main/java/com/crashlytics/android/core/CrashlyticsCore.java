// Stand-in for Crashlytics' core kit (Crashlytics/Fabric SDK, not served): logs the exceptions it is handed.
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static CrashlyticsCore getInstance() {
        CrashlyticsCore core = Fabric.kit(CrashlyticsCore.class);
        return core != null ? core : new CrashlyticsCore();
    }

    public void logException(Throwable throwable) {
        Log.e("CrashlyticsCore", "non-fatal", throwable);
    }
}
