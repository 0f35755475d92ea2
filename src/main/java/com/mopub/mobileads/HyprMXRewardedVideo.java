// Stand-in for MoPub's HyprMX rewarded video adapter (ad service): no HyprMX ad loads here, so no presentation is ever waiting.
package com.mopub.mobileads;

public class HyprMXRewardedVideo {
    static HyprMarketplaceAdActivity.HyprMXAdListener INSTANCE;
}
