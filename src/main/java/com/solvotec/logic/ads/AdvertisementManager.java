/*
 * Asks AdService on the io scheduler for the ad unit configuration of each AdContext, caches the
 * answers, turns them into AdUnitHandlers for banners, and logs request, fill, impression and
 * reaction events to the Tracker. As the ad SDK's listener, it tracks whether a show is running
 * and routes placement events to one stored caller per kind: offer wall, interstitial or rewarded
 * controller. Each kind holds one caller at a time, and the offer wall and interstitial callers
 * are dropped once their show finishes. disable() stops configuration lookups and ad readiness for
 * the rest of the object's life, because nothing resets it.
 */
package com.solvotec.logic.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.solvotec.Tracker;
import com.solvotec.events.AdFill;
import com.solvotec.events.AdImpression;
import com.solvotec.events.AdReaction;
import com.solvotec.events.AdRequest;
import com.solvotec.logic.ReadyCheck;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.api.AdService;
import com.solvotec.logic.ads.api.request.AdUnitConfigurationQuery;
import com.solvotec.logic.ads.api.response.AdUnitConfigurationResponse;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.logic.ads.entities.AdUnitType;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.ads.BannerAdPresenter;
import com.solvotec.ui.ads.InterstitialAdPresenter;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;

import java.util.HashMap;
import java.util.Map;

import app.events.RewardedAdController;
import csdk.gluads.IAdvertising;
import csdk.gluads.IAdvertisingListener;
import csdk.gluads.PlacementEvent;
import csdk.gluads.Reward;
import csdk.gluads.impl.NullAdvertising;
import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks the ad service which ad unit serves each context, keeps the answers, and relays the ad
 * SDK's placement events to the rewarded, interstitial and offer wall callers.
 */
public class AdvertisementManager implements IAdvertisingListener {

    /** Rewarded video ad units that always carry gems. */
    public enum AdUnitPreset {
        PROD_RV_ALL_REWARD_PHONE("prod-rv-all-reward-phone"),
        PROD_RV_ALL_REWARD_TABLET("prod-rv-all-reward-tablet"),
        DEV_RV_ALL_REWARD_PHONE("dev-rv-all-reward-phone"),
        DEV_RV_ALL_REWARD_TABLET("dev-rv-all-reward-tablet"),
        TEST_RV_MARKET_PLACE("test-rv-market-place"),
        TEST_RV_UNITY_ADS("test-rv-unity-ads"),
        TEST_RV_ADCOLONY_ADS("test-rv-adcolony-ads");

        public final String adUnitId;

        AdUnitPreset(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }

    public interface OfferWallCallback {
        void onOfferWallClosed();
    }

    /** Receives each ad event for analytics. */
    public interface EventTracker {
        void trackEvent(String eventName, Bundle bundle);
    }

    /** Receives each ad event for the promotion engine. */
    public interface VgpEventLogger {
        void logEvent(String eventTag, String key, String value);
    }

    /**
     * Ad type strings matched against PlacementEvent.type to pick which stored caller an event
     * reaches; OFFER_WALL is also the type passed to show.
     */
    private static final String OFFER_WALL = "offerWall";
    private static final String INTERSTITIAL = "interstitial";
    private static final String REWARDED = "rewardedInterstitial";

    /**
     * Starts as NullAdvertising until another implementation is assigned; initAdvertising
     * registers the listener on whichever one is set at that moment, so the real one must be
     * assigned before it runs.
     */
    public IAdvertising advertising = new NullAdvertising();

    private final AdService adService;
    private final PlayerManager playerManager;
    private final TopicsManager topicsManager;
    /**
     * tracker takes the typed ad events built below, while eventTracker and vgpEventLogger take
     * every raw placement event.
     */
    private final Tracker tracker;
    private final AbManager abManager;
    private final ReadyCheck tabletCheck;
    private final Context context;
    private final VgpEventLogger vgpEventLogger;
    private final EventTracker eventTracker;
    /**
     * Keyed by AdContext alone, so one context holds one configuration whatever its type or
     * placement, and lookups rely on AdContext's equals and hashCode; entries last until
     * clearCache or disable.
     */
    private final Map<AdContext, AdUnitConfiguration> cache = new HashMap<>();
    private RewardedAdController placementListener;
    private InterstitialAdPresenter.Callback interstitialCallback;
    private OfferWallCallback offerWallCallback;
    /**
     * Set only by disable and never reset.
     */
    private boolean disabled;
    /**
     * True from a showStarted without error until the next showFinished of any type.
     */
    private boolean showInProgress;

    public AdvertisementManager(AdService adService, PlayerManager playerManager, TopicsManager topicsManager,
                                Tracker tracker, AbManager abManager, ReadyCheck tabletCheck, Context context,
                                VgpEventLogger vgpEventLogger, EventTracker eventTracker) {
        this.adService = adService;
        this.playerManager = playerManager;
        this.topicsManager = topicsManager;
        this.tracker = tracker;
        this.abManager = abManager;
        this.tabletCheck = tabletCheck;
        this.context = context;
        this.vgpEventLogger = vgpEventLogger;
        this.eventTracker = eventTracker;
    }

    public void initAdvertising(Activity activity, boolean consent) {
        advertising.setAdvertisingListener(this);
        advertising.internal_updateGDPRConsent(consent, true);
        advertising.setUserIdentifier(playerManager.getMyId(), null);
    }

    public boolean isTestMode() {
        // Follows the installed app's debuggable flag, so debug builds set test mode on each
        // handler built by getNativeAd, whatever the server sends.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void disable() {
        disabled = true;
        // Clearing as well means getCachedAdUnitConfiguration returns null for every context from
        // now on, since nothing refills the cache once disabled.
        clearCache();
    }

    public void clearCache() {
        cache.clear();
    }

    public boolean isShowInProgress() {
        return showInProgress;
    }

    public boolean isAdReady(String type, String placement, Map<String, Object> extra) {
        // disabled overrides the SDK: even a loaded ad reports not ready.
        return !disabled && advertising.isLoaded(type, placement, extra);
    }

    public void setPlacementListener(RewardedAdController listener) {
        placementListener = listener;
    }

    public void setInterstitialCallback(InterstitialAdPresenter.Callback callback) {
        interstitialCallback = callback;
    }

    public void showOfferWall(String placement, OfferWallCallback callback) {
        // One offer wall caller is kept at a time; a second call before the first wall closes
        // replaces it, and the first caller is then never told.
        offerWallCallback = callback;
        advertising.show(OFFER_WALL, placement, null);
    }

    public AdUnitConfiguration getCachedAdUnitConfiguration(AdContext adContext, AdUnitType type, AdContextPlacement placement) {
        AdUnitConfiguration configuration = cache.get(adContext);
        // A cached entry for the same context but another type or placement gives null here rather
        // than a new request.
        if (configuration != null && configuration.adUnitType == type && configuration.placement == placement) {
            return configuration;
        }
        return null;
    }

    /** Emits nothing once ads are disabled; an answer is kept until clearCache. */
    public Observable<AdUnitConfiguration> getAdUnitConfiguration(final AdContext adContext, Scheduler scheduler) {
        if (disabled) {
            // The empty stream completes with no item, so subscribers get neither a value nor an
            // error.
            return Observable.empty();
        }
        AdUnitConfiguration cached = cache.get(adContext);
        if (cached != null) {
            // A cached answer is emitted at once on the subscriber's thread, without the
            // subscribeOn and observeOn of the request path.
            return Observable.just(cached);
        }
        // Device type and A/B groups are read when this method is called, not when the request
        // runs; tabletCheck.isReady() true sends "tablet", otherwise "phone".
        AdUnitConfigurationQuery query = new AdUnitConfigurationQuery(adContext.topicSlug, adContext.type,
                abManager.getGroups(), tabletCheck.isReady() ? "tablet" : "phone", adContext.gamesPlayed);
        return adService.requestAdConfigurationForContext(query)
                .map(new Func1<AdUnitConfigurationResponse, AdUnitConfiguration>() {
                    @Override
                    public AdUnitConfiguration call(AdUnitConfigurationResponse response) {
                        AdUnitConfiguration configuration = response.configuration;
                        // The configuration is stamped with its context before caching, so topicOf
                        // and relationName can later find the topic slug.
                        configuration.adContext = adContext;
                        cache.put(adContext, configuration);
                        return configuration;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }

    public Observable<AdHandler> getNativeAd(AdContext adContext) {
        // io is passed as the delivery scheduler too, so handlers are built and emitted on an io
        // thread.
        return getAdUnitConfiguration(adContext, Schedulers.io())
                .map(new Func1<AdUnitConfiguration, AdHandler>() {
                    @Override
                    public AdHandler call(AdUnitConfiguration configuration) {
                        // A new handler is built for each emission, even when the configuration
                        // came from the cache.
                        AdUnitHandler handler = new AdUnitHandler(configuration, AdvertisementManager.this);
                        handler.setTestMode(isTestMode());
                        return handler;
                    }
                });
    }

    public void loadBannerAd(final BannerAdPresenter presenter, final MoPubBannerAdViewContainer container, AdContext adContext) {
        getNativeAd(adContext).subscribe(new Action1<AdHandler>() {
            @Override
            public void call(AdHandler adHandler) {
                presenter.loadAd(adHandler, container);
            }
        }, new Action1<Throwable>() {
            // Giving subscribe an error action keeps RxJava from raising
            // OnErrorNotImplementedException when the request fails.
            @Override
            public void call(Throwable throwable) {
                // No banner this time; the next refresh asks again.
            }
        });
    }

    @Override
    public void onPlacementEvent(PlacementEvent event) {
        if ("showStarted".equals(event.name)) {
            // A showStarted that carries an error leaves showInProgress false.
            showInProgress = event.error == null;
        } else if ("showFinished".equals(event.name)) {
            showInProgress = false;
            // One branch runs per event, chosen by type; offer wall and interstitial callers are
            // used once and then cleared, while the rewarded controller stays set across shows.
            if (OFFER_WALL.equals(event.type) && offerWallCallback != null) {
                offerWallCallback.onOfferWallClosed();
                offerWallCallback = null;
            } else if (INTERSTITIAL.equals(event.type) && interstitialCallback != null) {
                interstitialCallback.complete();
                interstitialCallback = null;
            } else if (REWARDED.equals(event.type) && placementListener != null && event.error == null) {
                // A reward is passed on only when the show ended without error and the SDK returns
                // a non-null reward for that placement.
                Reward reward = advertising.getReward(event.type, event.placement);
                if (reward != null) placementListener.onRewardCompleted(reward);
            }
        } else if ("loadFinished".equals(event.name) && REWARDED.equals(event.type) && placementListener != null) {
            if (event.error == null) {
                placementListener.onPlacementLoaded(event.placement);
            } else {
                placementListener.onPlacementLoadFailed(event.placement, event.error.getMessage());
            }
        }
        // Every placement event, whatever branch ran above, reaches both trackers with its name
        // prefixed, so showFinished is reported as ad_showFinished.
        Bundle bundle = new Bundle();
        bundle.putString("type", event.type);
        bundle.putString("placement", event.placement);
        eventTracker.trackEvent("ad_" + event.name, bundle);
        vgpEventLogger.logEvent("ad_" + event.name, event.type, event.placement);
    }

    private String topicOf(AdUnitConfiguration configuration) {
        // No context or no topic slug gives "not-applicable".
        return configuration.adContext != null && configuration.adContext.topicSlug != null
                ? configuration.adContext.topicSlug : "not-applicable";
    }

    private boolean isFollowing(AdUnitConfiguration configuration) {
        String slug = configuration.adContext != null ? configuration.adContext.topicSlug : null;
        return slug != null && playerManager.isFollowingTopic(slug);
    }

    // The four ad events each declare their own DeviceType and RelationWithTopic enums, with the same
    // constant names: these give the name to look up in each.
    private String deviceTypeName() {
        return tabletCheck.isReady() ? "TABLET" : "PHONE";
    }

    /**
     * For example, a context whose slug the player follows gives FOLLOWING, a slug they do not
     * follow gives NOT_FOLLOWING, and a context without a slug gives NOT_APPLICABLE.
     */
    private String relationName(AdUnitConfiguration configuration) {
        if (configuration.adContext == null || configuration.adContext.topicSlug == null) {
            return "NOT_APPLICABLE";
        }
        return isFollowing(configuration) ? "FOLLOWING" : "NOT_FOLLOWING";
    }

    public void logAdImpression(AdUnitConfiguration configuration) {
        AdImpression event = new AdImpression();
        event.setAdUnitId(configuration.adUnitID);
        // valueOf throws IllegalArgumentException if the configuration's type name has no matching
        // constant in AdImpression.AdUnitType, and then no event is tracked.
        event.setAdUnitType(AdImpression.AdUnitType.valueOf(configuration.adUnitType.name()));
        event.setDeviceType(AdImpression.DeviceType.valueOf(deviceTypeName()));
        event.setTopic(topicOf(configuration));
        event.setRelationWithTopic(AdImpression.RelationWithTopic.valueOf(relationName(configuration)));
        tracker.trackEvent(EventNames.AD_IMPRESSION, event);
    }

    public void logAdReaction(AdUnitConfiguration configuration) {
        AdReaction event = new AdReaction();
        event.setAdUnitId(configuration.adUnitID);
        // The same name match applies to AdReaction's own enums.
        event.setAdUnitType(AdReaction.AdUnitType.valueOf(configuration.adUnitType.name()));
        event.setDeviceType(AdReaction.DeviceType.valueOf(deviceTypeName()));
        event.setTopic(topicOf(configuration));
        event.setRelationWithTopic(AdReaction.RelationWithTopic.valueOf(relationName(configuration)));
        tracker.trackEvent(EventNames.AD_REACTION, event);
    }

    public void logAdRequest(AdUnitConfiguration configuration) {
        AdRequest event = new AdRequest();
        event.setAdUnitId(configuration.adUnitID);
        // The same name match applies to AdRequest's own enums.
        event.setAdUnitType(AdRequest.AdUnitType.valueOf(configuration.adUnitType.name()));
        event.setDeviceType(AdRequest.DeviceType.valueOf(deviceTypeName()));
        event.setTopic(topicOf(configuration));
        event.setRelationWithTopic(AdRequest.RelationWithTopic.valueOf(relationName(configuration)));
        tracker.trackEvent(EventNames.AD_REQUEST, event);
    }

    public void logAdFill(AdUnitConfiguration configuration) {
        AdFill event = new AdFill();
        event.setAdUnitId(configuration.adUnitID);
        // The same name match applies to AdFill's own enums.
        event.setAdUnitType(AdFill.AdUnitType.valueOf(configuration.adUnitType.name()));
        event.setDeviceType(AdFill.DeviceType.valueOf(deviceTypeName()));
        event.setTopic(topicOf(configuration));
        event.setRelationWithTopic(AdFill.RelationWithTopic.valueOf(relationName(configuration)));
        tracker.trackEvent(EventNames.AD_FILL, event);
    }
}
