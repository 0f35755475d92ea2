// Stand-in for the AppOnboard SDK (ad service): no zone is ever ready; a presentation finishes unwatched.
package com.apponboard.sdk;

public class AppOnboard {

    public static boolean isZoneReady(String zoneId) {
        return false;
    }

    public static void showPresentation(String zoneId, AppOnboardPresentationListener listener) {
        listener.onAppOnboardPresentationFinished(new AppOnboardPresentationResult(false, false));
    }
}
