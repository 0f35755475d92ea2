/*
 * Adapts one AdUnitConfiguration to the AdHandler interface used by the UI. Getters read the ad
 * unit id, SDK, keywords, placement, positions and repeat interval from the configuration, and
 * each lifecycle event (request, fill, impression, tap) is forwarded to AdvertisementManager
 * together with that same configuration. The test-mode flag lives only here and is not read by any
 * other method of this class.
 */
package com.solvotec.logic.ads;

import android.support.annotation.Nullable;

import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.ui.ads.AdHandler;

import java.util.Collections;
import java.util.List;
import java.util.Map;


public class AdUnitHandler implements AdHandler {
    private final AdUnitConfiguration adUnitConfiguration;
    private final AdvertisementManager advertisementManager;

    private boolean testMode;

    public AdUnitHandler(AdUnitConfiguration adUnitConfiguration, AdvertisementManager advertisementManager) {
        this.adUnitConfiguration = adUnitConfiguration;
        this.advertisementManager = advertisementManager;
    }

    @Override
    public String getAdUnitID() {
        return adUnitConfiguration.getAdUnitID();
    }

    @Override
    public String getSdk() {
        // Returns the enum constant's name, so a null SDK throws NullPointerException.
        return adUnitConfiguration.getSdk().name();
    }

    @Override
    public boolean getTestMode() {
        return testMode;
    }

    @Override
    public void setTestMode(boolean state) {
        testMode = state;
    }

    @Nullable
    @Override
    public String getKeywords() {
        // Joins entries as key:value separated by commas, e.g. {a=1, b=2} gives "a:1,b:2" in map
        // iteration order; a null map gives null and an empty map gives "".
        Map<String, String> keywords = adUnitConfiguration.getKeywords();
        if (keywords == null) return null;
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> keyword : keywords.entrySet()) {
            if (joined.length() > 0) joined.append(',');
            joined.append(keyword.getKey()).append(':').append(keyword.getValue());
        }
        return joined.toString();
    }

    @Override
    public boolean isBottomBanner() {
        // Any placement other than the two persistent banners makes both this and isTopBanner
        // false.
        return adUnitConfiguration.getPlacement() == AdContextPlacement.PERSISTENT_BANNER_BOTTOM;
    }

    @Override
    public boolean isTopBanner() {
        return adUnitConfiguration.getPlacement() == AdContextPlacement.PERSISTENT_BANNER_TOP;
    }

    @Override
    public void onUserDidSeeAd() {
        advertisementManager.logAdImpression(adUnitConfiguration);
    }

    @Override
    public void onUserDidTapAd() {
        advertisementManager.logAdReaction(adUnitConfiguration);
    }

    @Override
    public void onAdRequest() {
        advertisementManager.logAdRequest(adUnitConfiguration);
    }

    @Override
    public void onAdFill() {
        advertisementManager.logAdFill(adUnitConfiguration);
    }

    @Override
    public List<Integer> getAdPositions() {
        // A null list becomes an immutable empty list, so callers can iterate without a null
        // check.
        return adUnitConfiguration.getAdPositions() != null ? adUnitConfiguration.getAdPositions() : Collections.<Integer>emptyList();
    }

    @Override
    public Integer getAdRepeatInterval() {
        // Passed through unchanged, so it can be null when the configuration has no interval.
        return adUnitConfiguration.getAdRepeatInterval();
    }
}
