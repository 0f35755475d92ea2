/*
 * Names the ad SDKs that can serve a unit, as lowercase JSON strings mapped by Gson.
 */
package com.solvotec.logic.ads.entities;

import com.google.gson.annotations.SerializedName;

public enum AdUnitSDK {
    @SerializedName("mopub") MOPUB,
    @SerializedName("dfp") DFP,
    @SerializedName("admob") ADMOB,
    @SerializedName("adColony") AD_COLONY

}
