/*
 * Kinds of topic. Gson maps each JSON string to its constant through SerializedName, and toString
 * returns that same string, so SolvoTecAtWork prints as atwork.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum TopicKind {
  @SerializedName("editorial") Editorial("editorial"),
  @SerializedName("community") Community("community"),
  @SerializedName("atwork") SolvoTecAtWork("atwork"),
  @SerializedName("tv") TvTopic("tv"),
  @SerializedName("network") Network("network");

  private final String id;

  TopicKind(String id) {
    this.id = id;
  }

  @Override public String toString() {
    return id;
  }
}
