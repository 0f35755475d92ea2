// Stand-in for the MoPub SDK's lifecycle listener (ad service): what an ad network adapter may hand back.
package com.mopub.common;

public interface LifecycleListener {
}
