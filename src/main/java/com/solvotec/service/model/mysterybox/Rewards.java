/*
 * One reward entry, read with Gson field mapping. toString joins all four fields, so a missing
 * string appears as null.
 */
package com.solvotec.service.model.mysterybox;

import com.google.gson.annotations.SerializedName;

public class Rewards {
  @SerializedName("currencyName") public String currencyName;
  @SerializedName("avatarItemId") public String avatarItemId;
  public ItemType type;
  public int amount;

  @Override public String toString() {
    return "currency name = " + currencyName +
        " avatarItemId = " + avatarItemId + " type = " + type + " amount = " + amount;
  }
}
