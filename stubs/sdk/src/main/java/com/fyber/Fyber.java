// Stand-in for the Fyber SDK's entry point (ad service): keeps the app and user ids it is given.
package com.fyber;

import android.app.Activity;

public class Fyber {
    private final String appId;
    private String userId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Settings start() {
        return new Settings();
    }

    public class Settings {
        public Settings updateUserId(String id) {
            userId = id;
            return this;
        }
    }
}
