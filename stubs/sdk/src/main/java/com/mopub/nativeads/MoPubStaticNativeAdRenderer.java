// Stand-in for the MoPub SDK's static native ad renderer (ad service): holds the view binder; no ad comes to render.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
