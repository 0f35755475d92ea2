// Stand-in for the AppOnboard SDK's presentation result (ad service).
package com.apponboard.sdk;

/**
 * Two final flags, set once, read back.
 */
public class AppOnboardPresentationResult {
    private final boolean success;
    private final boolean visitedStore;

    public AppOnboardPresentationResult(boolean success, boolean visitedStore) {
        this.success = success;
        this.visitedStore = visitedStore;
    }

    public boolean success() {
        return success;
    }

    public boolean visitedStore() {
        return visitedStore;
    }
}
