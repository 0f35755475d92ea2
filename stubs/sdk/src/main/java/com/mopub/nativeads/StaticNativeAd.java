// Stand-in for the MoPub SDK's static native ad (ad service): never created here, as no native ad fills.
package com.mopub.nativeads;

import android.view.View;

public class StaticNativeAd {
    private String title;
    private String text;
    private String callToAction;
    private String iconImageUrl;
    private String mainImageUrl;
    private String privacyInformationIconImageUrl;
    private String privacyInformationIconClickThroughUrl;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getPrivacyInformationIconImageUrl() {
        return privacyInformationIconImageUrl;
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return privacyInformationIconClickThroughUrl;
    }

    /**
     * Does nothing, whereas the MoPub SDK fires the ad's impression trackers here and on a click
     * opens its destination.
     */
    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }

    public void destroy() {
    }
}
