/*
 * Map from a string key to a privacy level. Gson reads the levels from the JSON values off,
 * following and everyone.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PrivacyMap extends HashMap<String, PrivacyMap.PrivacyLevel>  {

    public enum PrivacyLevel {
        @SerializedName("off")
        OFF,
        @SerializedName("following")
        FOLLOWING,
        @SerializedName("everyone")
        EVERYONE
    }
}
