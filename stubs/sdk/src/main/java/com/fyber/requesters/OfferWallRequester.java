// Stand-in for the Fyber SDK's offer wall requester (ad service): no offer wall is ever available.
package com.fyber.requesters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.AdFormat;

/**
 * The builder calls ignore their arguments, and request always posts onAdNotAvailable to the main
 * thread, where Fyber may report onAdAvailable.
 */
public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public OfferWallRequester withPlacementId(String placementId) {
        return this;
    }

    public OfferWallRequester addParameter(String key, String value) {
        return this;
    }

    public OfferWallRequester closeOnRedirect(boolean close) {
        return this;
    }

    public void request(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdNotAvailable(AdFormat.OFFER_WALL);
            }
        });
    }
}
