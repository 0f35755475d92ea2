/*
 * Result of the open call; the JSON key rewardsList maps to rewards.
 */
package com.solvotec.service.model.mysterybox;

import com.google.gson.annotations.SerializedName;

public class OpenResponse {
  @SerializedName("rewardsList") public Rewards[] rewards;
}
