// Stand-in for the MoPub SDK's error codes (ad service).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NETWORK_NO_FILL,
    INTERNAL_ERROR,
    ADAPTER_CONFIGURATION_ERROR,
    VIDEO_PLAYBACK_ERROR
}
