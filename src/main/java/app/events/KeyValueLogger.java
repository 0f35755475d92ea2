package app.events;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Always logs to logcat under a fixed tag. Crashlytics receives the key only once Fabric is
 * initialized, so calling before init is allowed.
 */
public class KeyValueLogger {
    private static final String tag = "o.a";

    /**
     * Logs string key/value pairs to console using the {@link Log#d(String, String)} method.
     * If {@link Fabric} has been initialized and {@link Crashlytics} instance is not null, it will also log to  Crashlytics.
     *
     * @param key   identifier of what is being logged,for e.g. name of method: "getData"
     * @param value data payload, for e.g.:  "From activity MainActivity"
     */
    public static void log(String key, String value) {
        if (Fabric.isInitialized() && Crashlytics.getInstance() != null) {
            Crashlytics.setString(key, value);
        }
        Log.d(tag, key + " : " + value);
    }
}
