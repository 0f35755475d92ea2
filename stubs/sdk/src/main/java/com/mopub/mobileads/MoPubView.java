// Stand-in for the MoPub SDK's banner view (ad service): an empty frame; no banner ever fills it.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setKeywords(String keywords) {
    }

    public void setAutorefreshEnabled(boolean enabled) {
    }

    /**
     * Does nothing, whereas the MoPub SDK requests a banner for the ad unit and shows it in this
     * view.
     */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
