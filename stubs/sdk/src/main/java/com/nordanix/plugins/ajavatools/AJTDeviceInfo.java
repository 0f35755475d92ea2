// Stand-in for the AJavaTools plugin's device info (not served): whether the device looks rooted.
package com.nordanix.plugins.ajavatools;

import android.os.Build;

import java.io.File;

public class AJTDeviceInfo {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
