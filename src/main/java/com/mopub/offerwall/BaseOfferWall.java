/*
 * Presents an offer wall through the interstitial mediation interface. Subclasses supply only the
 * enable flag and the manager, both read from local extras. Loading does no network work: it
 * reports loaded at once if the offer wall is enabled, a manager exists and a placement is set.
 * Showing hands the placement and a listener wrapper to the manager.
 */
package com.mopub.offerwall;

import android.content.Context;
import android.text.TextUtils;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import csdk.gluads.IAdvertising;
import csdk.glucentralservices.util.Common;

import java.util.Map;

abstract class BaseOfferWall extends CustomEventInterstitial {

    private String mPlacement;
    private IAdvertising mOfferWallManager;
    private CustomEventInterstitialListener mCustomEventInterstitialListener;

    @Override
    protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        final boolean isEnabled = isEnabled(localExtras);
        mOfferWallManager = getOfferWallManager(localExtras);
        mPlacement = (String) Common.get(localExtras, "placement");
        if (isEnabled && mOfferWallManager != null && !TextUtils.isEmpty(mPlacement)) {
            // The listener is kept only on success, because showInterstitial wraps it for the
            // manager.
            mCustomEventInterstitialListener = customEventInterstitialListener;
            mCustomEventInterstitialListener.onInterstitialLoaded();
        } else {
            // A disabled flag, a missing manager or an empty placement each give INTERNAL_ERROR.
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    abstract protected boolean isEnabled(Map<String, Object> localExtras);

    abstract protected IAdvertising getOfferWallManager(Map<String, Object> localExtras);

    @Override
    protected void showInterstitial() {
        final Map<String, Object> requestedAdData = Common.createMap();
        // The manager reports shown, dismissed and failed events back through this wrapper, found
        // under this key.
        requestedAdData.put("moPubOfferWallListener", new MoPubOfferWallListener(mCustomEventInterstitialListener));
        // Relies on an earlier successful load having set the manager and placement.
        mOfferWallManager.show("offerWall", mPlacement, requestedAdData);
    }

    @Override
    protected void onInvalidate() {

    }

}
