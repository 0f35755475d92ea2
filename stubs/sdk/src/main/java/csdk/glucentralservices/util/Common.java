// Stand-in for the Glu SDKs' shared helpers (not served): maps, threads, ids and checks that their code calls.
package csdk.glucentralservices.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class Common {

    public static <K, V> Map<K, V> createMap() {
        return new HashMap<>();
    }

    public static <T> T get(Map<String, ?> map, String key) {
        return get(map, key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Map<String, ?> map, String key, T defaultValue) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? (T) value : defaultValue;
    }

    public static <T> T call(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw propagate(e);
        }
    }

    public static RuntimeException propagate(Throwable t) {
        if (t instanceof Error) throw (Error) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public static void require(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static String uuid() {
        return UUID.randomUUID().toString();
    }

    public static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Looper createLooper(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    public static long packageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // The ids handed to the ad SDKs here are plain player ids: they carry no rev or session part to strip.
    public static String removeRevIDAndSessionIDFromUserID(String userId) {
        return userId;
    }
}
