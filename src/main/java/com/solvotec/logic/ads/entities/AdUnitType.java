/*
 * Names the ad formats a unit can have, each tied by Gson to its JSON string value.
 */
package com.solvotec.logic.ads.entities;

import com.google.gson.annotations.SerializedName;

public enum AdUnitType {
    @SerializedName("interstitial") INTERSTITIAL,
    @SerializedName("native") NATIVE,
    @SerializedName("banner") BANNER,
    @SerializedName("rewarded_video") REWARDED_VIDEO
}
