package com.solvotec.logic.notifications.clientnotification;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Inject;

/**
 * On when the Play Store app is installed, so that the user can rate the app there.
 */
public class GooglePlayTrigger extends NotificationTrigger {

    static final String PLAY_STORE_PACKAGE = "com.android.vending";

    @Inject
    public GooglePlayTrigger(Context context) {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        setTriggered(installed);
    }
}
