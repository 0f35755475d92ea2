// Stand-in for the Glu ads SDK's MoPub adapter helpers (ad service, not served): kill switches, debug settings, loggers and debug toasts.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.Toast;

import com.nordanix.plugins.gluanalytics.util.log.YLogger;
import com.nordanix.plugins.gluanalytics.util.log.YLoggerFactory;

import csdk.gluads.DebugSettings;
import csdk.gluads.KillSwitch;

import java.util.Map;

public class AdapterUtil {

    // No kill switch value means the network stays on.
    public static boolean isEnabled(Boolean enabled) {
        return enabled == null || enabled;
    }

    public static KillSwitch killSwitchForInterstitals(Map<String, Object> localExtras) {
        Object killSwitch = localExtras != null ? localExtras.get("kill-switch") : null;
        return killSwitch instanceof KillSwitch ? (KillSwitch) killSwitch : new KillSwitch(null, null, null);
    }

    public static KillSwitch killSwitchForRewardedVideos() {
        return new KillSwitch(null, null, null);
    }

    public static DebugSettings debugSettingsForRewardedVideos() {
        return new DebugSettings(false);
    }

    public static YLogger getLogger(Class<?> type) {
        return YLoggerFactory.getLogger(type);
    }

    public static void showDebugMessage(boolean enabled, Context context, String message) {
        if (enabled) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
