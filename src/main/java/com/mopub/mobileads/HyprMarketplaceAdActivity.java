/*
 * Shows a HyprMX rewarded presentation in its own activity and passes the result to a listener.
 * onCreate goes on only when the intent's "ad_type" extra is "rewarded". It then takes the
 * listener from HyprMXRewardedVideo.INSTANCE and shows that listener's presentation; any other
 * type finishes at once. Completion and cancellation reach the listener before the activity
 * finishes. onActivityResult hands results to HyprMXHelper with this activity as the callback, and
 * onDestroy reports onAdHide.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.hyprmx.android.sdk.api.data.Offer;

public class HyprMarketplaceAdActivity extends Activity implements HyprMXHelper.HyprMXListener {

    public interface HyprMXAdListener {
        public void onHyprMXRewardedOfferCompleted(Offer offer);
        public void onHyprMXRewardedOfferCancelled(Offer offer);
        public void onAdHide();
        public HyprMXPresentation getPresentation();
    }

    /**
     * Null unless onCreate saw a "rewarded" ad type and the static instance was set; the callbacks
     * then skip the listener and only finish.
     */
    private HyprMXAdListener mHyprMXAdListener;

    @Override
    public void onOfferCompleted(Offer offer) {
        if (mHyprMXAdListener != null){
            mHyprMXAdListener.onHyprMXRewardedOfferCompleted(offer);
        }
        finish();
    }

    @Override
    public void onOfferCancelled(Offer offer) {
        if (mHyprMXAdListener != null){
            mHyprMXAdListener.onHyprMXRewardedOfferCancelled(offer);
        }
        finish();
    }

    @Override
    public void onNoContentAvailable() {
        finish();
    }

    @Override
    public void onUserOptedOut() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String adType = intent.getStringExtra("ad_type");

        if ("rewarded".equals(adType)) {

            mHyprMXAdListener = HyprMXRewardedVideo.INSTANCE;

            // A non-null saved state means the activity is being recreated, so the presentation is
            // not shown a second time.
            if (mHyprMXAdListener != null
                    && savedInstanceState == null) {

                HyprMXPresentation presentation = mHyprMXAdListener.getPresentation();

                presentation.show(HyprMarketplaceAdActivity.this);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mHyprMXAdListener != null){
            mHyprMXAdListener.onAdHide();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            HyprMXHelper.processActivityResult(HyprMarketplaceAdActivity.this, requestCode, resultCode, data, this);
        }
        catch (RuntimeException e) {
            // A RuntimeException from result processing ends the activity instead of crashing it.
            finish();
        }
    }

}
