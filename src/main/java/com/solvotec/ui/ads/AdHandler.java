/*
 * Settings and event hooks for one ad placement: list positions, repeat interval, unit ID, the SDK
 * name used to pick a factory, banner position, test mode and optional keywords.
 */
package com.solvotec.ui.ads;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface AdHandler {
    void onAdRequest();

    void onAdFill();

    void onUserDidSeeAd();

    void onUserDidTapAd();

    List<Integer> getAdPositions();

    Integer getAdRepeatInterval();

    String getAdUnitID();

    String getSdk();

    boolean isTopBanner();

    boolean isBottomBanner();

    boolean getTestMode();

    void setTestMode(boolean testMode);

    @Nullable
    String getKeywords();
}
