/*
 * Shows MoPub interstitials as offer walls for named placements, and forwards pause, resume, user
 * id and destroy calls to every IAdvertising object found among the local extras. show() maps the
 * placement to an ad unit id, falling back to the default id. On the UI thread it then shows a
 * loading screen and reuses or creates one interstitial per placement. A ready interstitial is
 * shown at once; otherwise it is loaded with a listener that shows it on load. Failures and
 * successful shows both dismiss the loading screen and send a placement event to the current
 * listener.
 */
package csdk.gluads.mopub;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import csdk.gluads.IAdvertising;
import csdk.gluads.IAdvertisingListener;
import csdk.gluads.LoadingScreen;
import csdk.gluads.PlacementEvent;
import csdk.gluads.Reward;
import csdk.gluads.impl.NullAdvertisingListener;
import csdk.glucentralservices.util.Common;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;
import com.nordanix.plugins.gluanalytics.util.log.YLoggerFactory;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MoPubOfferWallManager implements IAdvertising {
    //region Fields
    private final YLogger mLog = YLoggerFactory.getLogger(getClass());
    // Called only when a placement has no cached interstitial, to get the Activity the new
    // interstitial is built with.
    private final Callable<Activity> mActivityGetter;
    // Filled with putAll from the caller's map at construction; show() looks placements up here,
    // with mDefaultAdUnitId as the fallback.
    private final Map<String, String> mPlacementToAdUnitId;
    private final String mDefaultAdUnitId;
    // Keyed by placement, not ad unit id, so two placements mapped to the same ad unit each get
    // their own interstitial.
    private final Map<String, MoPubInterstitial> mInterstitials;
    // Never holds null, because setAdvertisingListener and destroy both substitute
    // NullAdvertisingListener, so callbacks call get() without a null check.
    private final AtomicReference<IAdvertisingListener> mListener = new AtomicReference<>(NullAdvertisingListener.INSTANCE);

    // Base extras copied into each new interstitial, which also gets its own "placement" entry.
    private final Map<String, Object> mLocalExtras;
    // Targets of the lifecycle and user id fan-out below; set once at construction and never
    // changed.
    private final Set<IAdvertising> mOfferWallManagers;

    private final LoadingScreen mLoadingScreen;
    //endregion

    public MoPubOfferWallManager(
            final Callable<Activity> activityGetter,
            final Map<String, String> placement2AdUnitId, final String defaultAdUnitId,
            final Map<String, Object> localExtras,
            final LoadingScreen loadingScreen) {
        mActivityGetter = activityGetter;
        mPlacementToAdUnitId = Common.createMap();
        mPlacementToAdUnitId.putAll(placement2AdUnitId);
        mDefaultAdUnitId = defaultAdUnitId;
        mInterstitials = new ConcurrentHashMap<>();
        mLocalExtras = Common.createMap();
        mLocalExtras.putAll(localExtras);
        // Must run after mLocalExtras is filled, or no delegates would be found.
        mOfferWallManagers = getOfferWallManagers(mLocalExtras);
        mLoadingScreen = loadingScreen;
    }

    //region IAdvertising
    @Override
    public void setAdvertisingListener(@Nullable final IAdvertisingListener listener) {
        mListener.set(listener == null ? NullAdvertisingListener.INSTANCE : listener);
    }

    @Override
    public void internal_updateGDPRConsent(final boolean yesConsent, final boolean consentRequired) {
    }

    @Override
    public void destroy() {
        // Delegates are destroyed on the calling thread, while the cached interstitials are
        // destroyed and cleared inside the UI-thread runnable.
        for (IAdvertising advertising : mOfferWallManagers) {
            advertising.destroy();
        }
        Common.<Void>runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (MoPubInterstitial interstitial : mInterstitials.values()) {
                    interstitial.destroy();
                }
                mInterstitials.clear();
            }
        });
        // After this reset, any later placement event from a pending callback goes to the null
        // listener.
        mListener.set(NullAdvertisingListener.INSTANCE);
    }

    @Override
    public void onPause() {
        for (IAdvertising advertising : mOfferWallManagers) {
            advertising.onPause();
        }
    }

    @Override
    public void onResume() {
        for (IAdvertising advertising : mOfferWallManagers) {
            advertising.onResume();
        }
    }

    @Override
    public void setUserIdentifier(@Nullable final String userId, @Nullable Map<String, Object> extra) {
        for (IAdvertising advertising : mOfferWallManagers) {
            advertising.setUserIdentifier(userId, extra);
        }
    }

    @Override
    public void load(@NonNull String type, @NonNull String placement, @Nullable Map<String, Object> extra) {
    }

    @Override
    public boolean isLoaded(@NonNull String type, @NonNull String placement, @Nullable Map<String, Object> extra) {
        // Reports loaded regardless of placement, because loading happens inside show() itself.
        return true;
    }

    @Override
    public void show(@NonNull String type, @NonNull final String placement, @Nullable final Map<String, Object> extra) {
        // For example, a placement with no entry uses mDefaultAdUnitId; if the resulting id is
        // null or empty, the failure is reported before anything is queued on the UI thread.
        final String adUnitId = Common.get(mPlacementToAdUnitId, placement, mDefaultAdUnitId);
        if (TextUtils.isEmpty(adUnitId)) {
            reportFailedEvent(placement, new IllegalArgumentException("No mapping for " + placement));
            return;
        }
        Common.<Void>runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mLoadingScreen.show();
                // Keywords and local extras are applied only when the interstitial is first
                // created, so the extra map passed on later shows of the same placement has no
                // effect.
                MoPubInterstitial interstitial = mInterstitials.get(placement);
                if (interstitial == null) {
                    interstitial = new MoPubInterstitial(Common.call(mActivityGetter), adUnitId);
                    Map<String, Object> localExtras = Common.createMap();
                    localExtras.putAll(mLocalExtras);
                    localExtras.put("placement", placement);
                    interstitial.setLocalExtras(localExtras);
                    String keywords = Common.get(extra, "keywords");
                    if (!TextUtils.isEmpty(keywords)) {
                        interstitial.setKeywords(keywords);
                    }
                    mInterstitials.put(placement, interstitial);

                }
                // A fresh listener bound to this placement is installed before every load, and its
                // onInterstitialLoaded goes on to call doShow.
                if (interstitial.isReady()) {
                    doShow(placement);
                } else {
                    interstitial.setInterstitialAdListener(new InterstitialAdListener(placement));
                    interstitial.load();
                }
            }
        });
    }
    //endregion

    //region Implementation
    // Collects the IAdvertising instances passed in through the local extras.
    private static Set<IAdvertising> getOfferWallManagers(@NonNull Map<String, Object> localExtras) {
        // The HashSet keeps a single entry when the same instance is stored under several keys, so
        // it receives each forwarded call once.
        final Set<IAdvertising> result = new HashSet<>();
        for (Map.Entry<String, Object> entry : localExtras.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof IAdvertising) {
                result.add((IAdvertising) value);
            }
        }
        return result;
    }

    // Readiness is checked again here because this is reached both directly from show() and from
    // the load callback.
    private void doShow(@NonNull final String placement) {
        Common.<Void>runOnUIThread(new Runnable() {
            public void run() {
                MoPubInterstitial interstitial = mInterstitials.get(placement);
                if (interstitial != null && interstitial.isReady()) {
                    interstitial.show();
                } else {
                    reportFailedEvent(placement, new Exception("Offer wall is not available"));
                }
            }
        });
    }

    private void reportFailedEvent(@NonNull String placement, @NonNull Exception e) {
        // Every failure path ends here, so this is where failures dismiss the loading screen
        // from show(); a successful show dismisses it in onInterstitialShown().
        mLoadingScreen.dismiss();
        mLog.e("OFFER_WALL.SHOW.ERROR",
                "l", "moPub",
                "placement", placement,
                "e", e
        );
        // A failure is reported as a "showStarted" event carrying the exception; a successful show
        // sends the same event type with no exception.
        mListener.get().onPlacementEvent(new PlacementEvent("offerWall", placement, "showStarted", e, null));
    }

    @Override
    public void onAdvertisementImpression(@NonNull String type, @NonNull String placement, @Nullable Map<String, Object> extra) {
    }

    @Override
    public void onAdvertisementClick(@NonNull String type, @NonNull String placement, @Nullable Map<String, Object> extra) {
    }

    @Override
    public void discard(@NonNull String type, @NonNull String placement, @Nullable Map<String, Object> extra) {
    }

    @Override
    public void internal_updateRewardList(@NonNull Map<String, Reward> rewardList) {
    }

    @Override
    public Reward getReward(@NonNull String type, @NonNull String placement) {
        // Offer walls here carry no reward, so callers get null for every placement.
        return null;
    }

    @Override
    public void setCustomProperties(@Nullable Map<String, Object> customProperties) {

    }

    //endregion

    //region InterstitialAdListener
    private class InterstitialAdListener implements MoPubInterstitial.InterstitialAdListener {
        /**
         * Lets callbacks, which receive only the interstitial, report which placement they belong
         * to.
         */
        private final String mPlacement;

        public InterstitialAdListener(String placement) {
            mPlacement = placement;
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            // A successful load goes straight to showing, since loads are only started by show().
            doShow(mPlacement);
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            // The MoPub error code is not passed on; listeners see the same generic exception as
            // the not-ready case in doShow.
            reportFailedEvent(mPlacement, new Exception("Offer wall is not available"));
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            mLoadingScreen.dismiss();
            mListener.get().onPlacementEvent(new PlacementEvent("offerWall", mPlacement, "showStarted", null, null));
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            // The loading screen is not touched here because it was already dismissed when the
            // interstitial was shown.
            mListener.get().onPlacementEvent(new PlacementEvent("offerWall", mPlacement, "showFinished", null, null));
        }
    }
    //endregion
}
