// Stand-in for the AJavaTools plugin's utilities (not served): the app's and device's properties.
package com.nordanix.plugins.ajavatools;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class AJTUtil {
    private final AJavaToolsPlatformEnvironment platform;

    AJTUtil(AJavaToolsPlatformEnvironment platform) {
        this.platform = platform;
    }

    public Map<String, String> getProperties() {
        Map<String, String> properties = new HashMap<>();
        properties.put("device.model", Build.MODEL);
        properties.put("os.version", Build.VERSION.RELEASE);
        Activity activity = platform.getCurrentActivity();
        if (activity != null) {
            properties.put("app.package", activity.getPackageName());
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                properties.put("app.version", info.versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return properties;
    }
}
