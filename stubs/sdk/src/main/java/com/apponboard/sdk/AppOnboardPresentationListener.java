// Stand-in for the AppOnboard SDK's presentation listener (ad service).
package com.apponboard.sdk;

public interface AppOnboardPresentationListener {
    void onAppOnboardPresentationFinished(AppOnboardPresentationResult result);
}
