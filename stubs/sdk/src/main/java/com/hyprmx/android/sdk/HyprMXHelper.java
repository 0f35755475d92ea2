// Stand-in for the HyprMX SDK's helper (ad service): no offer is ever shown, so an activity result reports no content.
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.hyprmx.android.sdk.api.data.Offer;

public class HyprMXHelper {

    public interface HyprMXListener {
        void onOfferCompleted(Offer offer);

        void onOfferCancelled(Offer offer);

        void onNoContentAvailable();

        void onUserOptedOut();
    }

    public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HyprMXListener listener) {
        listener.onNoContentAvailable();
    }
}
