// Stand-in for the MoPub SDK's loaded native ad (ad service): never created here, as no native ad fills.
package com.mopub.nativeads;

public class NativeAd {
    private final StaticNativeAd baseNativeAd;

    NativeAd(StaticNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public StaticNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }
}
