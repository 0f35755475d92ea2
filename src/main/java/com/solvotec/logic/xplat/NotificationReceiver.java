/*
 * Receives push broadcasts and passes to Helpshift only those whose extras have origin equal to
 * "helpshift". A null intent, missing extras or any other origin is logged and otherwise ignored.
 */
package com.solvotec.logic.xplat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.helpshift.Core;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationReceiver";

    public NotificationReceiver() {
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.i(TAG, "Helpshift onReceive");
        final Bundle bundle = intent != null ? intent.getExtras() : null;
        final String origin = bundle != null ? bundle.getString("origin") : null;

        if (intent != null && origin != null && origin.equals("helpshift")) {
            Core.handlePush(context, intent);
        }

    }
}
