// Stand-in for the MoPub SDK's native ad error codes (ad service).
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
