// Stand-in for the AJavaTools plugin's UI tools (not served): shows an alert of up to three buttons on the current activity.
package com.nordanix.plugins.ajavatools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import csdk.glucentralservices.util.Common;

public class AJTUI {
    private final AJavaToolsPlatformEnvironment platform;

    AJTUI(AJavaToolsPlatformEnvironment platform) {
        this.platform = platform;
    }

    // The callback gets 0, 1 or 2 for the first, second or third button.
    public void showAlert(final AlertCallback callback, final String title, final String message,
                          final String button1, final String button2, final String button3) {
        Common.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = platform.getCurrentActivity();
                if (activity == null) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false);
                if (!TextUtils.isEmpty(button1)) builder.setPositiveButton(button1, listener(callback, 0));
                if (!TextUtils.isEmpty(button2)) builder.setNegativeButton(button2, listener(callback, 1));
                if (!TextUtils.isEmpty(button3)) builder.setNeutralButton(button3, listener(callback, 2));
                builder.show();
            }
        });
    }

    private static DialogInterface.OnClickListener listener(final AlertCallback callback, final int button) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onAlertButtonClicked(button);
            }
        };
    }
}
