/*
 * Carries a player id with analytics device and game names, and its toString renders the object as
 * JSON through Gson under the serialized names.
 */
package app.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PlayerAnalyticsInfo {
    @SerializedName("playerId")
    public String playerId;
    @SerializedName("analyticDeviceId")
    public String analyticDeviceId;
    @SerializedName("analyticGameName")
    public String analyticGameName;

    @Override
    public String toString() {
        // A new Gson instance is created on every call, and null fields are left out of the output
        // by Gson's default settings.
        return new Gson().toJson(this);
    }
}
