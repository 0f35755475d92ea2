/*
 * Fills an ad event builder with one ad's unit and creative details, plus topic details when the
 * ad has a topic context. For a topic, it reads the topic's language from the topics manager's
 * memory cache and asks the player manager whether the player follows that topic. The constructor
 * also creates an empty ad cache and a map from network and unit type to ad unit ID.
 */
package com.solvotec.logic.ads;

import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.api.AdService;
import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdInfo;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.logic.ads.entities.AdUnitSDK;
import com.solvotec.logic.ads.entities.AdUnitType;

import java.util.HashMap;

import app.events.AdEventBuilder;
import o.AdTracking;
import o.BlockingFetcher;
import o.FirstOperator;
import javax.inject.Inject;
import o.LiftedObservable;
import o.Logging;
import rx.Observable;
import com.solvotec.service.model.player.PlayerManager;
import o.SingleOperator;
import app.events.Topic;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.Tracker;

public class AdManager {

    static {
        Logging.getLogger(AdManager.class);
    }

    public final Tracker tracker;
    private final PlayerManager playerManager;
    private final AdService adService;
    private final TopicsManager topicsManager;
    private final AbManager abManager;
    private HashMap adUnitIds;
    private AdUnitSDK adUnitSdk = AdUnitSDK.MOPUB;
    private AdUnitType adUnitType = AdUnitType.INTERSTITIAL;
    private AdNetwork adNetwork = AdNetwork.MOPUB;
    private AdContextPlacement adContextPlacement = AdContextPlacement.END_GAME_ON_CLOSE;
    public HashMap adCache;

    @Inject
    public AdManager(AdService adService, PlayerManager playerManager, TopicsManager topicsManager, Tracker tracker, AbManager abManager) {
        this.adService = adService;
        this.playerManager = playerManager;
        this.topicsManager = topicsManager;
        this.tracker = tracker;
        this.abManager = abManager;
        adCache = new HashMap();

        // Map of Ad Network and Ad unit types relation to Ad unit ids
        adUnitIds = new HashMap();
        // The key is built with String.format from both values' string forms, so lookups must
        // build it the same way.
        adUnitIds.put(String.format("%s:%s", AdNetwork.MOPUB, AdUnitType.INTERSTITIAL), "YOUR_MOPUB_AD_UNIT_ID");
    }

    public final <T extends AdTracking.Event> AdEventBuilder<T> configureAd(AdEventBuilder<T> builder, AdUnitConfiguration adConfig, AdInfo adInfo) {
        // Creative fields are passed as they are, so the null text and image fields of a short
        // AdInfo reach the builder as null.
        AdEventBuilder<T> ret = builder.adUnitId(adConfig.adUnitID)
                .adUnitType(adConfig.adUnitType)
                .applyDefaults()
                .adId(adInfo.id)
                .title(adInfo.title)
                .body(adInfo.body)
                .iconUrl(adInfo.iconURL)
                .mainImageUrl(adInfo.mainImageURL)
                .callToAction(adInfo.callToAction)
                .adCategory(adInfo.adCategory)
                .inventoryOwner(adInfo.inventoryOwner);
        // A missing ad context is treated the same as a missing slug.
        String topicSlug = adConfig.adContext != null ? adConfig.adContext.topicSlug : null;
        if (topicSlug != null) {
            ret = ret.topicSlug(topicSlug)
                    .topicLanguage(getTopicLanguage(topicSlug))
                    .followingTopic(topicSlug, playerManager.isFollowingTopic(topicSlug));
        } else {
            // Without a slug, both topic fields get the fixed not-applicable marker, and following
            // is reported as false with no slug.
            ret = ret.topicSlug("not-applicable")
                    .topicLanguage("not-applicable")
                    .followingTopic(null, false);
        }
        return ret;
    }

    /**
     * Returns the cached topic's language, or unknown when the topic has no language or the lookup
     * throws. A null topic also ends as unknown, through the caught exception.
     */
    private String getTopicLanguage(String topicSlug) {
        try {
            BlockingFetcher fetcher = new BlockingFetcher(this.topicsManager.loadFromMemoryCache(topicSlug));
            // The cache observable is wrapped first with FirstOperator(1) and then with
            // SingleOperator, and awaitSingle returns the value it yields. Any failure here lands
            // in the catch below.
            Topic topic = (Topic) fetcher.awaitSingle(new Observable(new LiftedObservable(new Observable(new LiftedObservable(fetcher.source, new FirstOperator(1))), SingleOperator.Holder.INSTANCE)));
            if (topic.language != null) {
                return topic.language;
            }
        } catch (Exception e) {
            return "unknown";
        }
        return "unknown";
    }

    public enum AdNetwork {
        MOPUB
    }
}
