/*
 * Collects report fields through chained setters, each returning the same builder. build turns
 * those fields into a plain-text email body: blank Issue and Expected Behavior sections, then
 * player, app and device details, including values from android.os.Build. Fields never set print
 * as null. build leaves the fields unchanged, so it can be called again.
 */
package com.solvotec.reports;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class ReportBuilder {
    public static final String TAG = "com.solvotec.reports.a";

    private String appVersion;
    private String activity;
    private String playerId;
    private boolean staging;
    private String scene;
    private String server;
    private boolean debug;

    public ReportBuilder setAppVersion(final String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ReportBuilder setAppVersionFromPackage(final Context context) {
        String appVersion = "";
        try {
            final PackageManager pm = context.getPackageManager();
            if (pm != null) {
                final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // Example: versionName 2.3 and versionCode 41 give 2.3/41. A null PackageManager
                // or a missing package leaves the empty string.
                appVersion = pi.versionName + "/" + pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Error reading package info", e);
        }

        return setAppVersion(appVersion);
    }

    public ReportBuilder setActivity(final String activity) {
        this.activity = activity;
        return this;
    }

    public ReportBuilder setPlayerId(final String playerId) {
        this.playerId = playerId;
        return this;
    }

    public ReportBuilder setStaging(final boolean staging) {
        this.staging = staging;
        return this;
    }

    public ReportBuilder setScene(final String scene) {
        this.scene = scene;
        return this;
    }

    public ReportBuilder setServer(final String server) {
        this.server = server;
        return this;
    }

    public ReportBuilder setDebug(final boolean debug) {
        this.debug = debug;
        return this;
    }

    private String getPlayerUrl() {
        // The player id goes into the link as is, so a placeholder id or null appears literally in
        // the URL.
        if (staging) {
            return String.format("https://users-staging.app.example/users/%s", playerId);
        }

        return String.format("https://users.app.example/users/%s", playerId);
    }

    /**
     * Each entry ends with a blank line. staging is not printed as a field and only shows through
     * which host the player link uses.
     */
    public String build() {
        // @formatter:off
        return "Issue:\n\nExpected Behavior:\n"
                + "\n"
                + "---------------- INFO ----------------\n"
                + "PlayerID: " + playerId + "\n\n"
                + "Player Info: " + getPlayerUrl() + "\n\n"
                + "Activity: " + activity + "\n\n"
                + "Scene: " + scene + "\n\n"
                + "SDK: " + Build.VERSION.SDK_INT + "\n\n"
                + "OS Version: " + Build.VERSION.RELEASE + "\n\n"
                + "Model: " + Build.MODEL + "\n\n"
                + "Device: " + Build.DEVICE + "\n\n"
                + "App Version: " + appVersion + "\n\n"
                + "Debug: " + debug + "\n\n"
                + "Server: " + server + "\n\n";
        // @formatter:on
    }
}
