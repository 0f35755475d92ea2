/*
 * A topic's chat settings, mapped from the JSON keys server and level_restriction.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class TopicChatSettings {
  @SerializedName("server")
  public String server;
  @SerializedName("level_restriction")
  public Integer levelRestriction;
}
