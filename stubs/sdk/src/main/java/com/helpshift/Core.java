// Stand-in for the Helpshift SDK's core (support SDK, not served at this API): keeps the user and push token; no support server is reached.
package com.helpshift;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

public class Core {
    private static final String TAG = "Helpshift";
    private static String deviceToken;
    private static HelpshiftUser user;

    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
    }

    public static void login(String identifier, String name, String email) {
        user = new HelpshiftUser(identifier, email, name);
    }

    public static void handlePush(Context context, Map<String, String> data) {
        Log.d(TAG, "push " + data);
    }

    public static void handlePush(Context context, Intent intent) {
        Log.d(TAG, "push " + intent);
    }
}
