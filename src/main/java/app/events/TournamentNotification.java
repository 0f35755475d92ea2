/*
 * Base class for tournament notifications. Its topic, game mode, end time and icon fields are read
 * under their camelCase JSON names.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public abstract class TournamentNotification extends Notification {
    @SerializedName("topicSlug")
    public String topicSlug;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("gameMode")
    public String gameMode;
    @SerializedName("endTime")
    public long endTime;
    @SerializedName("topicIconURL")
    public String topicIconURL;
}
