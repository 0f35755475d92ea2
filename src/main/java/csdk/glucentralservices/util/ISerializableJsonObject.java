package csdk.glucentralservices.util;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * An interface for objects that can be serialized into a JSON string.
 *
 */
public interface ISerializableJsonObject {
    /**
     * Serialize this object.
     * @param writer writer to output the result.
     */
    void write(JSONStringer writer) throws JSONException;
}
