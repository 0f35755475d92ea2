/*
 * Converts between JSON text and plain Java values in both directions. parseJsonObject turns a
 * JSON object string into a Map of Boolean, Number, String, List, Map and null. It uses a
 * streaming JsonReader parser on API 11 and later and a JSONObject-based one before that. toJson
 * passes any value to value(), which dispatches by type and recurses through the serialize
 * helpers. All of them write into one JSONStringer, so nesting follows the order of the calls.
 * toMap turns Bundles and org.json objects into the same plain types through toSimpleJavaTypes.
 */
package csdk.glucentralservices.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonUtil {

    public static Map<String, Object> parseJsonObject(String json) throws JSONException {
        // The two parsers differ in number types: Api11 yields only Long or Double, while Api1
        // keeps the types JSONObject produces.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Api11.parseJsonObject(json) : Api1.parseJsonObject(json);
    }

    /**
     * Convert {@code bundle} to a map, recursively converting special values to the simpler Java
     * representation.
     *
     * <p>
     * The return value is a Map<String,Object> and all types are basic Java types:
     *
     * <ul>
     * <li>null
     * <li>Boolean
     * <li>Number
     * <li>String
     * <li>List<Object>
     * <li>Map<String,Object>
     * </ul>
     *
     * <p>
     * In the same manner, {@code bundle} must be basic Java types: CharSequences are converted to
     * Strings. Iterables and Arrays are converted to Lists. Bundles and JSONObjects are
     * converted to Maps.
     *
     * @throws IllegalArgumentException
     *             if {@code bundle} contains types that aren't allowed
     */
    public static Map<String, Object> toMap(Bundle bundle) {
        // A null bundle gives null, because toSimpleJavaTypes returns null and the cast passes it
        // through.
        return (Map<String, Object>) toSimpleJavaTypes(bundle);
    }

    /**
     * Convert {@code object} to a map, recursively converting special values to the simpler Java
     * representation.
     *
     * <p>
     * The return value is a Map<String,Object> and all types are basic Java types:
     *
     * <ul>
     * <li>null
     * <li>Boolean
     * <li>Number
     * <li>String
     * <li>List<Object>
     * <li>Map<String,Object>
     * </ul>
     *
     * <p>
     * In the same manner, the values of {@code object} are read with {@link JSONObject#opt} and
     * converted recursively.
     *
     * @throws IllegalArgumentException
     *             if {@code object} contains values that aren't allowed with {@link JSONObject}
     */
    public static Map<String, Object> toMap(JSONObject object) {
        // Values equal to JSONObject.NULL become null entries in the returned map.
        return (Map<String, Object>) toSimpleJavaTypes(object);
    }

    /**
     * A JSONException from the writer is not declared here; it goes to Common.propagate and
     * whatever that returns is thrown. For example, a List of 1 and "a" gives [1,"a"].
     */
    public static String toJson(Object value) {
        JSONStringer writer = new JSONStringer();
        try {
            value(writer, value);
            return writer.toString();
        } catch (JSONException e) {
            throw Common.propagate(e);
        }
    }

    public static void optKeyValue(JSONStringer writer, String key, Object value) throws JSONException {
        // A null value omits the key as well, so no "key":null pair is written; serializeThrowable
        // relies on this to drop a missing message.
        if (value != null) {
            writer.key(key);
            value(writer, value);
        }
    }

    public static void value(JSONStringer writer, Object value) throws JSONException {
        // Null is written as a JSON null rather than skipped.
        if (value == null) {
            writer.value(value);
            return;
        }

        // This check comes before the Map and Iterable checks, so a type implementing the
        // interface is written as an object through its own write method. That method must supply
        // only the members between the braces.
        if (value instanceof ISerializableJsonObject) {
            writer.object();
            ((ISerializableJsonObject) value).write(writer);
            writer.endObject();
            return;
        }

        if (value instanceof Number || value instanceof Boolean || value instanceof CharSequence || value instanceof Character) {
            writer.value(value);
            return;
        }

        if (value instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) value;
            serializeMap(writer, map);
            return;
        }

        if (value instanceof Iterable<?>) {
            Iterable<?> iterable = (Iterable<?>) value;
            serializeIterable(writer, iterable);
            return;
        }

        // Arrays of any component type, primitives included, are read with reflection, and
        // Array.get boxes each element.
        if (value.getClass().isArray()) {
            serializeArray(writer, value);
            return;
        }

        // Anything else becomes a small object: Throwables keep their class name and message, and
        // other objects keep their toString text.
        if (value instanceof Throwable) {
            serializeThrowable(writer, (Throwable) value);
        } else {
            serializeDefaultObject(writer, value);
        }
    }

    private static void serializeMap(JSONStringer writer, Map<?, ?> map) throws JSONException {
        // Keys are checked first because JSON object names must be strings. A single
        // non-CharSequence key switches the whole map to the pair-list form, while an empty map
        // has no such key and becomes {}.
        boolean hasNonStringKeys = false;
        for (Object key : map.keySet()) {
            if (!(key instanceof CharSequence)) {
                hasNonStringKeys = true;
                break;
            }
        }
        if (!hasNonStringKeys) {
            writer.object();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // CharSequence keys such as a StringBuilder are written through toString.
                writer.key(entry.getKey().toString());
                value(writer, entry.getValue());
            }
            writer.endObject();
        } else {
            serializeMapWithNonStringKeys(writer, map);
        }
    }

    private static void serializeMapWithNonStringKeys(JSONStringer writer, Map<?, ?> map) throws JSONException {
        // Written as {"cls":"flatmap","v":[[k,v],...]}. For example, a map from 1 to "a" becomes
        // {"cls":"flatmap","v":[[1,"a"]]}, and keys go through value() so they may be of any type.
        writer.object();
        optKeyValue(writer, "cls", "flatmap");
        writer.key("v").array();
        for (Map.Entry<?, ?> entr : map.entrySet()) {
            writer.array();
            value(writer, entr.getKey());
            value(writer, entr.getValue());
            writer.endArray();
        }
        writer.endArray();
        writer.endObject();
    }

    private static void serializeIterable(JSONStringer writer, Iterable<?> iterable) throws JSONException {
        writer.array();
        for (Object o : iterable) {
            value(writer, o);
        }
        writer.endArray();
    }

    private static void serializeArray(JSONStringer writer, Object value) throws JSONException {
        int len = Array.getLength(value);
        writer.array();
        for (int i = 0; i < len; i++) {
            value(writer, Array.get(value, i));
        }
        writer.endArray();
    }

    private static void serializeThrowable(JSONStringer writer, Throwable throwable) throws JSONException {
        writer.object();
        // Uses the simple class name, so an IllegalStateException with no message becomes
        // {"cls":"IllegalStateException"}.
        optKeyValue(writer, "cls", throwable.getClass().getSimpleName());
        optKeyValue(writer, "m", throwable.getMessage());
        writer.endObject();
    }

    private static void serializeDefaultObject(JSONStringer writer, Object value) throws JSONException {
        writer.object();
        // If toString returns null, the result is an empty object {}.
        optKeyValue(writer, "str", value.toString());
        writer.endObject();
    }

    /**
     * If {@code object} or its nested values is a bundle, JSONObject or JSONArray this recursively
     * converts it to the simpler Java representation.
     */
    private static Object toSimpleJavaTypes(Object object) {
        if (object == null)
            return null;
        // Order matters here. A String is returned as is, while other CharSequences and Characters
        // are copied into a String below. JSONObject.NULL is tested last because it matches none
        // of the earlier types.
        if (object instanceof Boolean || object instanceof Number || object instanceof String) {
            return object;
        }

        // Basic data types
        if (object instanceof CharSequence || object instanceof Character) {
            return object.toString();
        }
        // Iterables and arrays both become new ArrayLists, converted element by element; an int[]
        // of 1 and 2 becomes a List of Integer 1 and 2.
        if (object instanceof Iterable) {
            List<Object> list = new ArrayList<Object>();
            for (Object o : (Iterable<?>) object)
                list.add(toSimpleJavaTypes(o));
            return list;
        }
        if (object.getClass().isArray()) {
            List<Object> list = new ArrayList<Object>();
            int len = Array.getLength(object);
            for (int i = 0; i < len; i++)
                list.add(toSimpleJavaTypes(Array.get(object, i)));
            return list;
        }
        if (object instanceof Bundle) {
            // Bundle values are read with get and converted recursively, so nested Bundles become
            // nested Maps.
            Map<String, Object> map = Common.createMap();
            Bundle bundle = (Bundle) object;
            for (String key : bundle.keySet())
                map.put(key, toSimpleJavaTypes(bundle.get(key)));
            return map;
        }

        // JSON data types
        if (object instanceof JSONArray) {
            List<Object> list = new ArrayList<Object>();
            JSONArray jsonArray = (JSONArray) object;
            // opt returns the raw element, including JSONObject.NULL, which the recursion turns
            // into null.
            for (int i = 0; i < jsonArray.length(); i++)
                list.add(toSimpleJavaTypes(jsonArray.opt(i)));
            return list;
        }
        if (object instanceof JSONObject) {
            Map<String, Object> map = Common.createMap();
            JSONObject jsonObject = (JSONObject) object;
            for (Iterator<String> i = jsonObject.keys(); i.hasNext();) {
                String key = i.next();
                map.put(key, toSimpleJavaTypes(jsonObject.opt(key)));
            }
            return map;
        }
        if (object == JSONObject.NULL) {
            return null;
        }

        // Any type not matched above throws, for example a Date.
        throw new IllegalArgumentException(String.format("Unsupported type %s", object.getClass()));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class Api11 {

        public static Map<String, Object> parseJsonObject(String json) throws JSONException {
            JsonReader reader = null;

            try {
                reader = new JsonReader(new StringReader(json));
                // Lenient mode lets the reader accept input that strict JSON forbids, such as
                // comments, unquoted names and single-quoted strings.
                reader.setLenient(true);
                return parseJsonObject(reader);
            } catch (IOException e) {
                throw Common.propagate(e);
            } finally {
                // The reader is closed whether parsing succeeded or not, and an IOException from
                // close is thrown the same way as one from parsing.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        throw Common.propagate(e);
                    }
                }
            }
        }

        public static Object parseJsonValue(JsonReader reader) throws IOException, JSONException {
            JsonToken token = reader.peek();
            if (token == JsonToken.BEGIN_OBJECT) {
                return parseJsonObject(reader);
            }
            if (token == JsonToken.BEGIN_ARRAY) {
                return parseJsonArray(reader);
            }
            if (token == JsonToken.BOOLEAN) {
                return reader.nextBoolean();
            }
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            if (token == JsonToken.NUMBER) {
                // Numbers are read as text to choose their type. Without '.', 'e' or 'E' they
                // parse as Long, so "12" gives 12L, while "1.5" or "1e3" give a Double. An integer
                // beyond the long range throws NumberFormatException.
                String value = reader.nextString();
                if (!value.contains(".") && !value.contains("e") && !value.contains("E")) {
                    return Long.parseLong(value);
                } else {
                    return Double.parseDouble(value);
                }
            }
            if (token == JsonToken.STRING) {
                return reader.nextString();
            }
            // Reached for tokens that cannot start a value, such as END_DOCUMENT.
            throw new JSONException("Unexpected token " + token);
        }

        public static Map<String, Object> parseJsonObject(JsonReader reader) throws IOException, JSONException {
            // Expects the reader to be positioned at '{' and reads name-value pairs until '}'. A
            // repeated name keeps its last value because map.put replaces the earlier one.
            Map<String, Object> map = Common.createMap();
            reader.beginObject();
            while (true) {
                JsonToken peek = reader.peek();
                if (peek == JsonToken.END_OBJECT) {
                    break;
                } else if (peek == JsonToken.NAME) {
                    String key = reader.nextName();
                    Object parseJsonValue = parseJsonValue(reader);
                    map.put(key, parseJsonValue);
                } else {
                    throw new JSONException("Expected } or name but found " + peek);
                }
            }
            reader.endObject();
            return map;
        }

        public static List<Object> parseJsonArray(JsonReader reader) throws IOException, JSONException {
            List<Object> list = new ArrayList<Object>();
            reader.beginArray();
            // Each element is parsed by parseJsonValue, so arrays and objects nest to any depth
            // through recursion.
            while (reader.peek() != JsonToken.END_ARRAY) {
                list.add(parseJsonValue(reader));
            }
            reader.endArray();
            return list;
        }
    }

    public static class Api1 {

        public static Map<String, Object> parseJsonObject(String json) throws JSONException {
            // Uses org.json's own parser and then toMap, so values go through the same conversion
            // as any JSONObject.
            return toMap(new JSONObject(json));
        }

    }
}
