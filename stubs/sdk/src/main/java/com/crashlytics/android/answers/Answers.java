// Stand-in for Crashlytics Answers (Crashlytics/Fabric SDK, not served): logs each custom event.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    public static Answers getInstance() {
        Answers answers = Fabric.kit(Answers.class);
        return answers != null ? answers : new Answers();
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", event.toString());
    }
}
