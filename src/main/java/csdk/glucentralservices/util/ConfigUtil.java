/*
 * Reads typed values out of a nested configuration of Maps, Lists and scalars, addressed by
 * dot-separated paths. Every typed getter resolves the path through getObject with a null default
 * and returns its own default when nothing is found. Otherwise it converts the raw value, or
 * throws IllegalArgumentException for a type it does not accept. The overloads without a default
 * supply false, 0 or null.
 */
package csdk.glucentralservices.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class ConfigUtil {

    public static boolean getBoolean(@Nullable Object config, @NonNull String path) {
        return getBoolean(config, path, false);
    }

    public static boolean getBoolean(@Nullable Object config, @NonNull String path, boolean defaultValue) {
        Object value = getObject(config, path, null);

        if (value == null) {
            return defaultValue;
        }

        if (value instanceof Boolean) {
            return (Boolean)value;
        }

        // Only the exact lowercase strings "true" and "false" are accepted; "TRUE" or "1" throw,
        // as do numbers.
        if (value instanceof String) {
            String str = (String)value;
            if (TextUtils.equals(str, "true")) {
                return true;
            }
            if (TextUtils.equals(str, "false")) {
                return false;
            }

            throw new IllegalArgumentException("Can't convert string to boolean value: " + str + ".");
        }

        throw new IllegalArgumentException("Unsupported type for boolean value: " + value.getClass());
    }

    public static long getLong(@Nullable Object config, @NonNull String path) {
        return getLong(config, path, 0L);
    }

    public static long getLong(@Nullable Object config, @NonNull String path, long defaultValue) {
        Object value = getObject(config, path, null);

        if (value == null) {
            return defaultValue;
        }

        // Any Number is narrowed with longValue, so 3.9 becomes 3. A String must be a plain
        // integer for Long.parseLong, so "3.9" throws NumberFormatException.
        if (value instanceof Number) {
            return ((Number)value).longValue();
        }

        if (value instanceof String) {
            return Long.parseLong((String)value);
        }

        throw new IllegalArgumentException("Unsupported type for long value: " + value.getClass());
    }

    public static Long getNullableLong(@Nullable Object config, @NonNull String path, @Nullable Long defaultValue) {
        // The path is looked up once to tell absent from present. When the value is present,
        // getLong reads it again, so its default of 0 never applies and a bad value throws
        // instead.
        return getObject(config, path, null) == null ? defaultValue : Long.valueOf(getLong(config, path));
    }

    public static double getDouble(@Nullable Object config, @NonNull String path) {
        return getDouble(config, path, 0);
    }

    public static double getDouble(@Nullable Object config, @NonNull String path, double defaultValue) {
        Object value = getObject(config, path, null);

        if (value == null) {
            return defaultValue;
        }

        // Strings go through Double.parseDouble, so "1e3" gives 1000.0, and unparsable text throws
        // NumberFormatException.
        if (value instanceof Number) {
            return ((Number)value).doubleValue();
        }

        if (value instanceof String) {
            return Double.parseDouble((String)value);
        }

        throw new IllegalArgumentException("Unsupported type for double value: " + value.getClass());
    }

    @Nullable
    public static String getString(@Nullable Object config, @NonNull String path) {
        return getString(config, path, null);
    }

    @Nullable
    public static String getString(@Nullable Object config, @NonNull String path, @Nullable String defaultValue) {
        Object value = getObject(config, path, null);

        if (value == null) {
            return defaultValue;
        }

        if (value instanceof String) {
            return (String)value;
        }

        // Numbers and booleans are turned into text, for example 5 becomes "5" and true becomes
        // "true"; maps and lists throw.
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }

        throw new IllegalArgumentException("Unsupported type for string value: " + value.getClass());
    }

    @Nullable
    public static Map<String, Object> getMap(@Nullable Object config, @NonNull String path) {
        return getMap(config, path, null);
    }

    @Nullable
    public static Map<String, Object> getMap(@Nullable Object config, @NonNull String path, @Nullable Map<String,Object> defaultValue) {
        Object value = getObject(config, path, null);

        if (value == null) {
            return defaultValue;
        }

        //noinspection unchecked
        if (value instanceof Map) {
            // The cast is unchecked, so key and value types are not verified and any Map passes.
            return (Map<String,Object>)value;
        }

        throw new IllegalArgumentException("Unsupported type for map value: " + value.getClass());
    }

    public static List<Object> getList(@Nullable Object config, @NonNull String path) {
        return getList(config, path, null);
    }

    @Nullable
    public static List<Object> getList(@Nullable Object config, @NonNull String path, @Nullable List<Object> defaultValue) {
        Object value = getObject(config, path, null);

        if (value == null) {
            return defaultValue;
        }

        if (value instanceof List) {
            // Also unchecked; any List passes regardless of its element type.
            return (List<Object>)value;
        }

        throw new IllegalArgumentException("Unsupported type for list value: " + value.getClass());
    }

    public static Object getObject(@Nullable Object config, @NonNull String path) {
        return getObject(config, path, null);
    }

    @Nullable
    public static Object getObject(@Nullable Object config, @NonNull String path, @Nullable Object defaultValue) {
        if (config == null) {
            return defaultValue;
        }

        // Each segment descends one level, so for {"a":{"b":5}} the path "a.b" yields 5. Every
        // level reached before the last segment must be a Map, or the cast throws
        // ClassCastException.
        for (String key : splitPath(path)) {
            // A missing intermediate key returns defaultValue. A missing final key ends the loop
            // with null, and defaultValue is returned in its place.
            if (config == null) {
                return defaultValue;
            }
            //noinspection unchecked
            config = ((Map<String,Object>)config).get(key);
        }

        // A null stored at the final key is treated the same as a missing key.
        return config != null ? config : defaultValue;
    }

    @NonNull
    private static String[] splitPath(@NonNull String path) {
        // split takes a regex, so the dot is escaped. Trailing empty segments are dropped, so
        // "a.b." splits to ["a","b"], while "a..b" keeps an empty key between them.
        return path.split("\\.");
    }
}
