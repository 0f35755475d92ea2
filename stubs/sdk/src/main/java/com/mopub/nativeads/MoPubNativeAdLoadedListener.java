// Stand-in for the MoPub SDK's listener for ads placed in a list (ad service).
package com.mopub.nativeads;

public interface MoPubNativeAdLoadedListener {
}
