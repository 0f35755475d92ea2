// Stand-in for the MoPub SDK's VisibleForTesting annotation (ad service).
package com.mopub.common;

public @interface VisibleForTesting {
}
