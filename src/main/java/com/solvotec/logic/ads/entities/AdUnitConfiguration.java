/*
 * Holds one ad unit's settings as Gson reads them from JSON: the SDK and format that serve it, its
 * unit id, the placement it fills, targeting keywords, ad positions, repeat interval and nested
 * watch-reward maps. The constructor sets every field except adContext and gemSupported. adContext
 * stays null until it is assigned through its public field, and gemSupported comes only from JSON.
 * isGemSupported decides gem support first from a fixed set of preset unit ids and otherwise from
 * the JSON flag.
 */
package com.solvotec.logic.ads.entities;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.solvotec.logic.ads.AdvertisementManager;

import java.util.List;
import java.util.Map;

public class AdUnitConfiguration {

    @SerializedName("ad_unit_id") public String adUnitID;
    /**
     * Fields without SerializedName, such as placement, keywords and sdk, use their Java names as
     * JSON keys.
     */
    public final AdContextPlacement placement;
    public final Map<String, String> keywords;
    @Nullable public AdContext adContext;
    @SerializedName("ad_positions") public List<Integer> ad_positions;
    /**
     * Boxed, so it is null when the JSON omits it, and unboxing it unchecked would throw.
     */
    @SerializedName("ad_repeat_interval") public Integer adRepeatInterval;
    @SerializedName("continuous_watch_rewards")
    public Map<String, Map<String, String>> continous_watch_rewards;
    @SerializedName("ad_unit_type") public final AdUnitType adUnitType;
    public final AdUnitSDK sdk;

    /**
     * Read from the JSON key isGemsSupported and false when that key is absent; isGemSupported
     * falls back to it.
     */
    @SerializedName("isGemsSupported") public boolean gemSupported;


    public AdUnitConfiguration(AdUnitSDK sdk, AdUnitType adUnitType, String adUnitID, AdContextPlacement placement, Map<String, String> keywords, Map<String, Map<String, String>> continous_watch_rewards, List<Integer> ad_positions, Integer adRepeatInterval) {
        this.sdk = sdk;
        this.adUnitType = adUnitType;
        this.adUnitID = adUnitID;
        this.placement = placement;
        this.keywords = keywords;
        this.continous_watch_rewards = continous_watch_rewards;
        this.ad_positions = ad_positions;
        this.adRepeatInterval = adRepeatInterval;
    }

    public AdUnitSDK getSdk() {
        return sdk;
    }

    public AdUnitType getAdUnitType() {
        return adUnitType;
    }

    public String getAdUnitID() {
        return adUnitID;
    }


    public AdContextPlacement getPlacement() {
        return placement;
    }

    public Map<String, String> getKeywords() {
        return keywords;
    }

    public Map<String, Map<String, String>> getContinous_watch_rewards() {
        return continous_watch_rewards;
    }

    public List<Integer> getAdPositions() {
        return ad_positions;
    }

    public Integer getAdRepeatInterval() {
        return adRepeatInterval;
    }

    @Nullable
    public AdContext getAdContext() {
        return adContext;
    }

    @Override
    public String toString() {
        return "AdUnitConfiguration{" +
                "adContext=" + adContext +
                ", sdk=" + sdk +
                ", adUnitType=" + adUnitType +
                ", adUnitID='" + adUnitID + '\'' +
                ", placement=" + placement +
                ", keywords=" + keywords +
                ", continous_watch_rewards=" + continous_watch_rewards +
                ", ad_positions=" + ad_positions +
                ", adRepeatInterval=" + adRepeatInterval +
                '}';
    }

    /**
     * Returns true when adUnitID equals any of seven preset ids and otherwise returns the JSON
     * flag; a null adUnitID throws inside the try, the exception is swallowed, and the result also
     * falls through to gemSupported.
     */
    public boolean isGemSupported() {
        try {
            if (adUnitID.equals(AdvertisementManager.AdUnitPreset.PROD_RV_ALL_REWARD_PHONE.adUnitId) ||
                    adUnitID.equals(AdvertisementManager.AdUnitPreset.PROD_RV_ALL_REWARD_TABLET.adUnitId) ||
                    adUnitID.equals(AdvertisementManager.AdUnitPreset.DEV_RV_ALL_REWARD_PHONE.adUnitId) ||
                    adUnitID.equals(AdvertisementManager.AdUnitPreset.DEV_RV_ALL_REWARD_TABLET.adUnitId) ||
                    adUnitID.equals(AdvertisementManager.AdUnitPreset.TEST_RV_MARKET_PLACE.adUnitId) ||
                    adUnitID.equals(AdvertisementManager.AdUnitPreset.TEST_RV_UNITY_ADS.adUnitId) ||
                    adUnitID.equals(AdvertisementManager.AdUnitPreset.TEST_RV_ADCOLONY_ADS.adUnitId)) {
                return true;
            }
        } catch (Exception e) {

        }
        return gemSupported;
    };
}
