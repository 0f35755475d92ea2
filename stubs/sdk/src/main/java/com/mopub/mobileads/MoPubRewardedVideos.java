// Stand-in for the MoPub SDK's rewarded videos (ad service): no rewarded ad loads, so no reward is on offer.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.Set;

public class MoPubRewardedVideos {

    public static Set<MoPubReward> getAvailableRewards(String adUnitId) {
        return Collections.emptySet();
    }

    public static void selectReward(String adUnitId, MoPubReward reward) {
    }
}
