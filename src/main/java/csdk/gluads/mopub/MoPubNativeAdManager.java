/*
 * Loads MoPub static native ads for the app to render itself; show throws and isLoaded always
 * returns false. load maps a placement to an ad unit id and builds a MoPubNative on the UI thread
 * with a renderer bound to layout resources looked up by name. On success the StaticNativeAd is
 * stored under a fresh uuid, and "loadFinished" carries the converted NativeAdvertisement in its
 * extras. The app passes that uuid back to onAdvertisementImpression, onAdvertisementClick and
 * discard, which look up the stored ad; destroy destroys every stored ad and resets the listener.
 */
package csdk.gluads.mopub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import csdk.gluads.DebugSettings;
import csdk.gluads.IAdvertising;
import csdk.gluads.IAdvertisingListener;
import csdk.gluads.KillSwitch;
import csdk.gluads.NativeAdvertisement;
import csdk.gluads.NativeImage;
import csdk.gluads.PlacementEvent;
import csdk.gluads.Reward;
import csdk.gluads.impl.NullAdvertisingListener;
import csdk.glucentralservices.util.Common;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;
import com.nordanix.plugins.gluanalytics.util.log.YLoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class MoPubNativeAdManager implements IAdvertising {
	private final YLogger                  mLog          = YLoggerFactory.getLogger(this.getClass());
	private final Callable<Activity>       mActivityGetter;
	private final AtomicReference<IAdvertisingListener> mListener;
	private final Map<String, String>      mPlacementToAdUnitId;
	private final String                   mDefaultAdId;
	/**
	 * Keyed by the uuid handed out in "loadFinished". A ConcurrentHashMap, so puts from the load
	 * callback and lookups or removals from other calls need no extra locking.
	 */
	private final Map<String, StaticNativeAd> mNativeAds;
	/**
	 * Handed to every MoPubNative request and carries the kill switch and debug settings under
	 * fixed keys.
	 */
	private final Map<String, Object>      mLocalExtras;
	private final MoPubStaticNativeAdRenderer  mMoPubStaticNativeAdRenderer;


	public MoPubNativeAdManager(Callable<Activity> activityGetter, Map<String, String> placementToAdUnitId, String defaultAdId,
							KillSwitch killSwitch, DebugSettings debugSettings) {
		mActivityGetter                = activityGetter;
		mListener                      = new AtomicReference<>(NullAdvertisingListener.INSTANCE);
		mPlacementToAdUnitId           = Common.createMap();
		mPlacementToAdUnitId.putAll(placementToAdUnitId);
		mDefaultAdId                   = defaultAdId;
		mNativeAds                     = new ConcurrentHashMap<>();
		mLocalExtras                   = Common.createMap();
		mLocalExtras.put("kill-switch", killSwitch);
		mLocalExtras.put("debug-settings", debugSettings);
		// Every id is resolved by name in the app package through getResourceId; Android's
		// getIdentifier yields 0 for a name it cannot find, so these layout and view names must
		// exist in the app's resources.
		ViewBinder                     viewBinder = new ViewBinder.Builder(getResourceId("layout", "static_native_ad"))
														.mainImageId(getResourceId("id", "native_main_image"))
														.iconImageId(getResourceId("id", "native_icon_image"))
														.titleId(getResourceId("id", "native_title"))
														.textId(getResourceId("id", "native_text"))
														.callToActionId(getResourceId("id", "native_cta"))
														.privacyInformationIconImageId(getResourceId("id", "native_privacy_information_icon_image"))
														.build();
		mMoPubStaticNativeAdRenderer   = new MoPubStaticNativeAdRenderer(viewBinder);
	}


	@Override
	public void load(@NonNull String adType, @NonNull final String placement, @Nullable Map<String, Object> extras) {
		// Falls back to the default ad unit id; if both are null or empty, the error branch below
		// runs.
		final String        placementId        = Common.get(mPlacementToAdUnitId, placement, mDefaultAdId);

		// With no ad unit the failure is reported as "loadStarted" with an error, and no request
		// is made.
		if (TextUtils.isEmpty(placementId)) {
			Exception e = new IllegalArgumentException("No mapping for " + placement + ".");
			mLog.e("NATIVE_AD.LOAD.ERROR", "n", placement, "l", "moPub", "e", e);
			mListener.get().onPlacementEvent(new PlacementEvent("nativeAdvertisement", placement, "loadStarted", e, null));
			return;
		}

		// The application context is taken on the calling thread before posting, so the getter
		// runs here rather than on the UI thread.
		final Context       context   = Common.call(mActivityGetter).getApplicationContext();

		Common.runOnUIThread(new Runnable() {
			@Override public void run() {
				MoPubNative moPubNative = new MoPubNative(context, placementId, new MoPubNative.MoPubNativeNetworkListener() {
					@Override
					public void onNativeLoad(NativeAd nativeAd) {
						mLog.d("NATIVE_AD.LOAD.OK", "l", "moPub", "v", nativeAd.toString());
						// The cast relies on the only registered renderer being the static one,
						// which produces StaticNativeAd instances.
						StaticNativeAd staticNativeAd = (StaticNativeAd) nativeAd.getBaseNativeAd();
						// This uuid, not the placement, is the identifier the app must use for
						// impression, click and discard calls.
						String identifier = Common.uuid();
						Map<String, Object> extras    = Collections.singletonMap("nativeAdvertisement", (Object)toGluAdsNativeAd(identifier, placementId, staticNativeAd, context));
						mNativeAds.put(identifier, staticNativeAd);
						mListener.get().onPlacementEvent(new PlacementEvent("nativeAdvertisement", placement, "loadFinished", null, extras));
					}

					@Override
					public void onNativeFail(NativeErrorCode nativeErrorCode) {
						mLog.w("NATIVE_AD.LOAD.ERROR", "l", "moPub", "status", nativeErrorCode.toString());
						mListener.get().onPlacementEvent(new PlacementEvent("nativeAdvertisement", placement, "loadFinished", new Exception(nativeErrorCode.toString()), null));
					}
				});
				moPubNative.registerAdRenderer(mMoPubStaticNativeAdRenderer);
				moPubNative.setLocalExtras(mLocalExtras);
				mLog.d("NATIVE_AD.LOAD", "l", "moPub");
				// "loadStarted" is emitted just before makeRequest, inside the same UI-thread
				// task.
				mListener.get().onPlacementEvent(new PlacementEvent("nativeAdvertisement", placement, "loadStarted", null, null));
				moPubNative.makeRequest();
			}
		});
	}


	@Override
	public boolean isLoaded(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
		return false;
	}


	@Override
	public void show(@NonNull String adType, @NonNull String placement, @Nullable Map<String, Object> extras) {
		throw new UnsupportedOperationException("Can't show native advertisement. Application must render it by itself.");
	}


	@Override
	public void discard(@NonNull String adType, @NonNull String identifier, @Nullable Map<String, Object> extras) {
		mLog.d("NATIVE_AD.DISCARD", "l", "moPub", "identifier", identifier, "extras", extras);
		// Only the map entry is removed; later impression or click calls with this identifier
		// throw.
		mNativeAds.remove(identifier);
	}


	@Override
	public Reward getReward(@NonNull String adType, @NonNull String placement) {
		return null;
	}


	@Override
	public void setUserIdentifier(@Nullable String userIdentifier, @Nullable Map<String,Object> extras) {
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
		// The values are copied and the map cleared before destroying, so each ad is destroyed
		// once and lookups during the loop already miss.
		Collection<StaticNativeAd> nativeAds = new ArrayList<>(mNativeAds.values());
		mNativeAds.clear();

		for (StaticNativeAd ad: nativeAds)
			ad.destroy();

		mListener.set(NullAdvertisingListener.INSTANCE);
	}


	@Override
	public void onAdvertisementImpression(@NonNull String adType, @NonNull String identifier, @Nullable Map<String, Object> extras) {
		mLog.d("NATIVE_AD.IMPRESSION", "l", "moPub", "identifier", identifier);
		StaticNativeAd staticNativeAd = mNativeAds.get(identifier);
		// An identifier never issued, or already discarded or destroyed, throws instead of being
		// ignored.
		if (null == staticNativeAd)
			throw new IllegalArgumentException("Unknown identifier: " + identifier + ".");

		staticNativeAd.recordImpression(null);
	}


	@Override
	public void onAdvertisementClick(@NonNull String adType, @NonNull final String identifier, @Nullable Map<String, Object> extras) {
		mLog.d("NATIVE_AD.CLICK", "l", "moPub", "identifier", identifier, "extras", extras);
		final StaticNativeAd staticNativeAd = mNativeAds.get(identifier);
		if (null == staticNativeAd)
			throw new IllegalArgumentException("Unknown identifier: " + identifier + ".");

		// A true "privacyInformationIcon" extra opens the ad's privacy URL with ACTION_VIEW from
		// the current activity, and an empty URL only logs. Any other click is forwarded to the ad
		// on the UI thread.
		if (Common.get(extras, "privacyInformationIcon", Boolean.valueOf(false))) {
			if (TextUtils.isEmpty(staticNativeAd.getPrivacyInformationIconClickThroughUrl())) {
				mLog.w("NATIVE_AD.PRIVACY_CLICK.ERROR", "l", "moPub", "m", "linkIsEmpty");
				return ;
			}

			Intent intent = (new Intent()).setAction(Intent.ACTION_VIEW).setData(Uri.parse(staticNativeAd.getPrivacyInformationIconClickThroughUrl()));
			Common.call(mActivityGetter).startActivity(intent);
		} else
			Common.runOnUIThread(new Runnable() {
				@Override public void run() {
					staticNativeAd.handleClick(null);
				}
			});
	}


	@Override
	public void internal_updateGDPRConsent(boolean consent, boolean consentChanged) {
	}


	@Override
	public void internal_updateRewardList(@NonNull Map<String, Reward> rewardList) {
	}


	/**
	 * The fourth field is always null, and the icon and main image become null when the ad has no
	 * URL for them.
	 */
	private static NativeAdvertisement toGluAdsNativeAd(final String identifier, String placementId, StaticNativeAd staticNativeAd, Context context) {
		// Falls back to the privacy icon bundled in the MoPub assets when the ad has none
		return new NativeAdvertisement(identifier, placementId, staticNativeAd.getTitle(), null, staticNativeAd.getText(), staticNativeAd.getCallToAction(),
			toGluAdsNativeImage(staticNativeAd.getIconImageUrl()), toGluAdsNativeImage(staticNativeAd.getMainImageUrl()),
			toGluAdsNativeImage(null == staticNativeAd.getPrivacyInformationIconImageUrl() ? getMoPubPrivacyInformationIconAssetPath(context) : staticNativeAd.getPrivacyInformationIconImageUrl()));
	}


	private static NativeImage toGluAdsNativeImage(String url) {
		// Width and height are always 0 because only the URL is known here.
		return null != url ? new NativeImage(url, 0, 0) : null;
	}


	private static String getMoPubPrivacyInformationIconAssetPath(Context context) {
		return String.format("jar:file://%s!/assets/MPDAAIcon.png", context.getApplicationInfo().sourceDir);
	}


	/**
	 * Called from the constructor, so the activity getter must already return an activity when
	 * this manager is built.
	 */
	private int getResourceId(String resourceType, String resourceName) {
		String packageName = Common.call(mActivityGetter).getPackageName();
		return Common.call(mActivityGetter).getResources().getIdentifier(resourceName, resourceType, packageName);
	}
}
