/*
 * Carries a player's level state as Gson reads it from JSON, binding mixed camelCase and
 * snake_case keys through SerializedName.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class LevelProgress {
  @SerializedName("cumulativeXp")
  public long cumulativeXp;

  @SerializedName("next_level_xp")
  public long nextLevelXp;

  @SerializedName("unifiedLevel")
  public long unifiedLevel;

  @SerializedName("didLevelUp")
  public boolean didLevelUp;

  @SerializedName("reputation_points")
  public int reputationPoints;
}
