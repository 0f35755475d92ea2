/*
 * Presents a Fyber offer wall on demand; load and most other lifecycle calls do nothing, and
 * isLoaded always answers true. show maps the caller's placement to a Fyber placement id, shows
 * the loading screen on the UI thread and requests the wall with a FyberListener as callback. That
 * listener dismisses the loading screen, reports "showStarted" to the current advertising listener
 * and to an optional MoPub listener taken from extras, then launches the wall through
 * OnActivityResultHelperActivity so that its result can end the show with "showFinished".
 */
package csdk.gluads.fyber;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.mopub.offerwall.MoPubOfferWallListener;

import csdk.gluads.IAdvertising;
import csdk.gluads.IAdvertisingListener;
import csdk.gluads.LoadingScreen;
import csdk.gluads.PlacementEvent;
import csdk.gluads.Reward;
import csdk.gluads.impl.NullAdvertisingListener;
import csdk.glucentralservices.util.Common;
import csdk.gluads.util.OnActivityResultHelperActivity;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;
import com.nordanix.plugins.gluanalytics.util.log.YLoggerFactory;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class FyberOfferWallManager implements IAdvertising {
	/**
	 * Passed to startActivityForResult and checked again in onActivityResult; a result carrying
	 * any other request code does not end the show.
	 */
	private static final int OFFER_WALL_REQUEST_CODE = 90002;

	private final YLogger                  mLog              = YLoggerFactory.getLogger(getClass());
	private final Callable<Activity>       mActivityGetter;
	private final String                   mAppId;
	/**
	 * Starts as the no-op listener, and setAdvertisingListener and destroy put it back in place of
	 * null, so get() never returns null.
	 */
	private final AtomicReference<IAdvertisingListener> mListener = new AtomicReference<>(NullAdvertisingListener.INSTANCE);
	private final Map<String, String>      mPlacementToPlacementId;
	private final String                   mDefaultPlacementId;
	private final boolean                  mShouldDismissOnRedirect;
	private final LoadingScreen            mLoadingScreen;


	public FyberOfferWallManager(Callable<Activity> activityGetter, String appId, Map<String, String> placementToPlacementId, String defaultPlacementId, boolean shouldDismissOnRedirect, LoadingScreen loadingScreen) {
		mActivityGetter          = activityGetter;
		mAppId                   = appId;
		// The entries are copied here, so later changes to the caller's map do not alter placement
		// lookups.
		mPlacementToPlacementId  = Common.createMap();
		mPlacementToPlacementId.putAll(placementToPlacementId);
		mDefaultPlacementId      = defaultPlacementId;
		mShouldDismissOnRedirect = shouldDismissOnRedirect;
		mLoadingScreen           = loadingScreen;
	}


	@Override
	public void load(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
	}


	@Override
	public boolean isLoaded(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
		// The wall is requested fresh on each show and load does nothing, so there is never a
		// preloaded state to report.
		return true;
	}


	@Override
	public void show(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
		mLog.d("OFFER_WALL.SHOW", "l", "fyber", "placement", placement);

		// A placement with no entry falls back to the default id; if that is also null or empty,
		// the error branch below runs.
		String              placementId        = Common.get(mPlacementToPlacementId, placement, mDefaultPlacementId);
		MoPubOfferWallListener moPubOfferWallListener = (MoPubOfferWallListener) Common.get(extras, "moPubOfferWallListener");

		// On a missing id the loading screen is dismissed, "showStarted" carries the error, the
		// MoPub listener gets onAdFailed and no request is made.
		if (TextUtils.isEmpty(placementId)) {
			mLoadingScreen.dismiss();
			Exception e = new IllegalArgumentException("No mapping for " + placement);

			mLog.e("OFFER_WALL.SHOW.ERROR", "l", "fyber", "placement", placement, "e", e);
			mListener.get().onPlacementEvent(new PlacementEvent("offerWall", placement, "showStarted", e, null));
			if (null != moPubOfferWallListener)
				moPubOfferWallListener.onAdFailed();
			return ;
		}

		// The loading screen is raised before the request; FyberListener later checks whether it
		// is still showing to tell whether the user closed it while waiting.
		Common.runOnUIThread(new Runnable() {
			@Override public void run() {
				mLoadingScreen.show();
			}
		});
		// The "pub0" parameter is always "offerwall", and closing on redirect follows the
		// constructor flag; the request is tied to whatever activity the getter returns at this
		// moment.
		OfferWallRequester
		.create(new FyberListener(placement, moPubOfferWallListener)).withPlacementId(placementId)
		.addParameter("pub0", "offerwall")
		.closeOnRedirect(mShouldDismissOnRedirect)
		.request(Common.call(mActivityGetter));
	}


	@Override
	public void discard(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
	}


	@Override
	public Reward getReward(@NonNull String adType, @NonNull String placement) {
		return null;
	}


	@Override
	public void setUserIdentifier(@Nullable String userId, @Nullable Map<String,Object> extras) {
		mLog.d("OFFER_WALL.UPDATE.USER_ID", "l", "fyber", "userId", userId);

		// A null or empty id is ignored, so Fyber keeps whatever user id it had.
		if (TextUtils.isEmpty(userId))
			return ;

		// The id is passed through the Common helper before it reaches Fyber.
		final String specialUserIDForFyber = Common.removeRevIDAndSessionIDFromUserID(userId);
		Common.runOnUIThread(new Runnable() {
			@Override public void run() {
				// Fyber is started with the app id on the UI thread before the id is updated.
				Fyber.with(mAppId, Common.call(mActivityGetter))
				.start()
				.updateUserId(specialUserIDForFyber);
			}
		});
	}


	@Override
	public void setAdvertisingListener(@Nullable IAdvertisingListener listener) {
		mListener.set(null == listener ? NullAdvertisingListener.INSTANCE : listener);
	}


	@Override
	public void setCustomProperties(@Nullable Map<String, Object> props) {
	}


	@Override
	public void onResume() {
	}


	@Override
	public void onPause() {
	}


	@Override
	public void destroy() {
		// Only the listener is reset; callbacks from a request still in flight then report to the
		// no-op listener, though the MoPub listener is still called.
		mListener.set(NullAdvertisingListener.INSTANCE);
	}


	@Override
	public void onAdvertisementImpression(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
	}


	@Override
	public void onAdvertisementClick(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
	}


	@Override
	public void internal_updateGDPRConsent(boolean consent, boolean consentChanged) {
	}


	@Override
	public void internal_updateRewardList(@NonNull Map<String, Reward> rewardList) {
	}


	/**
	 * One instance is created per show call and carries that call's placement and optional MoPub
	 * listener into every callback.
	 */
	private class FyberListener implements RequestCallback {
		private final String                   mPlacement;
		private final MoPubOfferWallListener   mMoPubOfferWallListener;


		public FyberListener(String placement, MoPubOfferWallListener moPubOfferWallListener) {
			mPlacement             = placement;
			mMoPubOfferWallListener = moPubOfferWallListener;
		}

		@Override
		public void onAdAvailable(Intent intent) {
			// When the loading screen is initialized but no longer showing, the user closed it
			// before the wall arrived, so the show ends with "showFinished" and the wall is never
			// launched; when it is not initialized, this check is skipped.
			if (mLoadingScreen.isInitialized()) {
				// Loading screen was closed before the offer wall arrived
				if (! mLoadingScreen.isShowing()) {
					onOfferWallDismiss();
					return ;
				}

				mLoadingScreen.dismiss();
			}
			mListener.get().onPlacementEvent(new PlacementEvent("offerWall", mPlacement, "showStarted", null, null));
			if (null != mMoPubOfferWallListener)
				mMoPubOfferWallListener.onAdShown();
			// Events are sent before the wall activity starts, so "showStarted" always precedes
			// the matching "showFinished".
			setupAndStartActivityForResult(intent);
		}

		@Override
		public void onAdNotAvailable(AdFormat adFormat) {
			// Same failure reporting as the unmapped-placement branch in show, with the loading
			// screen dismissed first.
			mLoadingScreen.dismiss();

			Exception e = new Exception("Offer wall is not available");
			mLog.e("OFFER_WALL.SHOW.ERROR", "l", "fyber", "placement", mPlacement, "e", e);
			mListener.get().onPlacementEvent(new PlacementEvent("offerWall", mPlacement, "showStarted", e, null));
			if (null != mMoPubOfferWallListener)
				mMoPubOfferWallListener.onAdFailed();
		}

		@Override
		public void onRequestError(RequestError error) {
			mLoadingScreen.dismiss();

			// The SDK's error description becomes the exception message seen by the listeners.
			Exception e = new Exception(error.getDescription());
			mLog.e("OFFER_WALL.SHOW.ERROR", "l", "fyber", "placement", mPlacement, "e", e);
			mListener.get().onPlacementEvent(new PlacementEvent("offerWall", mPlacement, "showStarted", e, null));
			if (null != mMoPubOfferWallListener)
				mMoPubOfferWallListener.onAdFailed();
		}

		/**
		 * The helper activity is registered under a unique "Fyber-" id and started with that id as
		 * an extra; it runs the starter and hands the result to the callback. register must come
		 * before startActivity so the entry exists when the helper looks it up.
		 */
		private void setupAndStartActivityForResult(final Intent intent) {
			final OnActivityResultHelperActivity.ActivityForResultStarter activityForResultStarter = new OnActivityResultHelperActivity.ActivityForResultStarter() {
				@Override
				public void start(Activity activity) {
					activity.startActivityForResult(intent, OFFER_WALL_REQUEST_CODE);
				}
			};
			String id  = "Fyber-" + Common.uuid();
			OnActivityResultHelperActivity.Callback callback = new OnActivityResultHelperActivity.Callback() {
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					mLog.d("OFFER_WALL.ACTIVITY.RESULT", "l", "fyber", "requestCode", requestCode, "resultCode", resultCode, "intent", data);
					if (requestCode == OFFER_WALL_REQUEST_CODE) {
						onOfferWallDismiss();
					}
				}
				@Override
				public void onError(Throwable t) {
					mLog.e("OFFER_WALL.SHOW.ERROR", "l", "fyber", "placement", mPlacement, "e", t);
					// A failure after launch is reported as "showFinished" with the error, not
					// "showStarted".
					mListener.get().onPlacementEvent(new PlacementEvent("offerWall", mPlacement, "showFinished", t, null));
					if (null != mMoPubOfferWallListener)
						mMoPubOfferWallListener.onAdFailed();
				}
			};

			OnActivityResultHelperActivity.register(id, activityForResultStarter, callback);
			Common.call(mActivityGetter).startActivity(new Intent(Common.call(mActivityGetter), OnActivityResultHelperActivity.class).putExtra("id", id));
		}

		/**
		 * Shared by the activity result and by the closed-loading-screen case, so both end the
		 * show the same way.
		 */
		private void onOfferWallDismiss() {
			mListener.get().onPlacementEvent(new PlacementEvent("offerWall", mPlacement, "showFinished", null, null));
			if (null != mMoPubOfferWallListener)
				mMoPubOfferWallListener.onAdDismissed();
		}
	}
}
