/*
 * Flattens a Topic into the plain values that analytics events need, and maps the topic's
 * TopicKind onto each event family's own topic-type enum. The constructor copies type and slug
 * unchanged and replaces a missing category or language with the "not-applicable" marker. Each
 * getter is an independent switch on the stored type. The fields are public and mutable, so a
 * caller that reassigns type changes what every getter returns afterwards.
 */
package com.solvotec.logic.topic.tracking;

import app.events.FeedItemAction;
import app.events.FollowEvent;
import app.events.GameEndEvent;
import app.events.RematchSceneEvent;
import app.events.GameStartEvent;
import app.events.NavigationEvent;
import app.events.TopicCollectionEvent;
import app.events.NotificationEvent;
import app.events.PlayOverlayEvent;
import app.events.ReportContentEvent;
import app.events.RoomActionEvent;
import app.events.Topic;
import app.events.TopicKind;

public class TrackingTopic {

    /**
     * Never null after construction: it holds topic.category, or the primary collection's name, or
     * "not-applicable", in that order of preference.
     */
    public String category;

    /**
     * Holds "not-applicable" instead of null when the topic has no language.
     */
    public String language;

    /**
     * Copied as is from the topic, so it can be null; the switches below need it to be non-null.
     */
    public TopicKind type;

    public String slug;

    /**
     * Null when the topic has no creator; unlike category and language, no marker is substituted.
     */
    public String creatorId;

    /**
     * The constructor sets this to the same value as language in both branches, so it also reads
     * "not-applicable" when the topic has no language.
     */
    public String rawLanguage;

    /**
     * The topic must be non-null, because its fields are read without a check.
     */
    public TrackingTopic(Topic topic) {

        this.type = topic.type;
        this.slug = topic.slug;

        // Example: category null, primaryCollection named "Science" gives "Science"; a
        // primaryCollection whose name is null, or no primaryCollection at all, gives
        // "not-applicable".
        if (topic.category != null) {
            this.category = topic.category;
        } else if (topic.primaryCollection != null && topic.primaryCollection.name != null) {
            category = topic.primaryCollection.name;
        } else {
            category = "not-applicable";
        }

        // Both language fields are filled from the same source, so they only differ if a caller
        // reassigns one later.
        if (topic.language != null) {
            language = topic.language;
            rawLanguage = topic.language;
        } else {
            language = "not-applicable";
            rawLanguage = language;
        }

        // Only the creator's id is kept, not the creator object.
        creatorId = topic.creator != null ? topic.creator.id : null;
    }

    /**
     * Every get*TopicType method switches on type, so type must be non-null. Switching on a null
     * enum throws NullPointerException. All of them map the same five types. A new TopicKind
     * value falls through to the default in each switch until it is added to every one.
     */
    public FollowEvent.FollowTopicType getFollowTopicType() {

        switch (type) {
            case TvTopic:
                return FollowEvent.FollowTopicType.TV;
            case Community:
                return FollowEvent.FollowTopicType.USER_GENERATED;
            case Editorial:
                return FollowEvent.FollowTopicType.NATIVE;
            case SolvoTecAtWork:
                return FollowEvent.FollowTopicType.QUIZ_UP_AT_WORK;
            case Network:
                return FollowEvent.FollowTopicType.NETWORK;
            default:
                return FollowEvent.FollowTopicType.NOT_APPLICABLE;
        }
    }

    /**
     * Feed events use the same five mappings, for example Community gives USER_GENERATED and
     * Editorial gives NATIVE, with NOT_APPLICABLE for any other kind.
     */
    public FeedItemAction.FeedTopicType getFeedTopicType() {
        switch (type) {
            case TvTopic:
                return FeedItemAction.FeedTopicType.TV;
            case Community:
                return FeedItemAction.FeedTopicType.USER_GENERATED;
            case Editorial:
                return FeedItemAction.FeedTopicType.NATIVE;
            case SolvoTecAtWork:
                return FeedItemAction.FeedTopicType.QUIZ_UP_AT_WORK;
            case Network:
                return FeedItemAction.FeedTopicType.NETWORK;
            default:
                return FeedItemAction.FeedTopicType.NOT_APPLICABLE;
        }
    }

    /**
     * Unlike the follow and feed mappings, an unmapped kind yields null here, so callers that
     * build a game-end event must allow a missing topic type.
     */
    public GameEndEvent.TopicType getGameEndTopicType() {
        switch (type) {
            case TvTopic:
                return GameEndEvent.TopicType.TV;
            case Community:
                return GameEndEvent.TopicType.USER_GENERATED;
            case Editorial:
                return GameEndEvent.TopicType.NATIVE;
            case SolvoTecAtWork:
                return GameEndEvent.TopicType.QUIZ_UP_AT_WORK;
            case Network:
                return GameEndEvent.TopicType.NETWORK;
            default:
                // Null rather than a marker value, because this enum is used here without a
                // NOT_APPLICABLE constant.
                return null;
        }
    }

    /**
     * Room action events follow the game-end pattern: a kind outside the five mapped ones returns
     * null.
     */
    public RoomActionEvent.TopicType getRoomActionTopicType() {
        switch (type) {
            case TvTopic:
                return RoomActionEvent.TopicType.TV;
            case Community:
                return RoomActionEvent.TopicType.USER_GENERATED;
            case Editorial:
                return RoomActionEvent.TopicType.NATIVE;
            case SolvoTecAtWork:
                return RoomActionEvent.TopicType.QUIZ_UP_AT_WORK;
            case Network:
                return RoomActionEvent.TopicType.NETWORK;
            default:
                return null;
        }
    }

    /**
     * Game start uses the same null default as game end, so both events report the same type for a
     * given topic.
     */
    public GameStartEvent.TopicType getGameStartTopicType() {
        switch (type) {
            case TvTopic:
                return GameStartEvent.TopicType.TV;
            case Community:
                return GameStartEvent.TopicType.USER_GENERATED;
            case Editorial:
                return GameStartEvent.TopicType.NATIVE;
            case SolvoTecAtWork:
                return GameStartEvent.TopicType.QUIZ_UP_AT_WORK;
            case Network:
                return GameStartEvent.TopicType.NETWORK;
            default:
                return null;
        }
    }

    /**
     * Notification events fall back to NOT_APPLICABLE, so this getter never returns null for a
     * non-null type.
     */
    public NotificationEvent.TopicType getNotificationTopicType() {
        switch (type) {
            case TvTopic:
                return NotificationEvent.TopicType.TV;
            case Community:
                return NotificationEvent.TopicType.USER_GENERATED;
            case Editorial:
                return NotificationEvent.TopicType.NATIVE;
            case SolvoTecAtWork:
                return NotificationEvent.TopicType.QUIZ_UP_AT_WORK;
            case Network:
                return NotificationEvent.TopicType.NETWORK;
            default:
                return NotificationEvent.TopicType.NOT_APPLICABLE;
        }
    }

    /**
     * Example: a topic of kind Network maps to PlayOverlayEvent.TopicType.NETWORK; an unmapped
     * kind maps to NOT_APPLICABLE.
     */
    public PlayOverlayEvent.TopicType getPlayOverlayTopicType() {
        switch (type) {
            case TvTopic:
                return PlayOverlayEvent.TopicType.TV;
            case Community:
                return PlayOverlayEvent.TopicType.USER_GENERATED;
            case Editorial:
                return PlayOverlayEvent.TopicType.NATIVE;
            case SolvoTecAtWork:
                return PlayOverlayEvent.TopicType.QUIZ_UP_AT_WORK;
            case Network:
                return PlayOverlayEvent.TopicType.NETWORK;
            default:
                return PlayOverlayEvent.TopicType.NOT_APPLICABLE;
        }
    }

    /**
     * Rematch scene events use their own GameTopicType enum and, like the game events, return null
     * for an unmapped kind.
     */
    public RematchSceneEvent.GameTopicType getRematchSceneTopicType() {
        switch (type) {
            case TvTopic:
                return RematchSceneEvent.GameTopicType.TV;
            case Community:
                return RematchSceneEvent.GameTopicType.USER_GENERATED;
            case Editorial:
                return RematchSceneEvent.GameTopicType.NATIVE;
            case SolvoTecAtWork:
                return RematchSceneEvent.GameTopicType.QUIZ_UP_AT_WORK;
            case Network:
                return RematchSceneEvent.GameTopicType.NETWORK;
            default:
                return null;
        }
    }

    /**
     * Report events fall back to NOT_APPLICABLE, so an unmapped kind still yields a non-null
     * value.
     */
    public ReportContentEvent.ReportTopicType getReportTopicType() {
        switch (type) {
            case TvTopic:
                return ReportContentEvent.ReportTopicType.TV;
            case Community:
                return ReportContentEvent.ReportTopicType.USER_GENERATED;
            case Editorial:
                return ReportContentEvent.ReportTopicType.NATIVE;
            case SolvoTecAtWork:
                return ReportContentEvent.ReportTopicType.QUIZ_UP_AT_WORK;
            case Network:
                return ReportContentEvent.ReportTopicType.NETWORK;
            default:
                return ReportContentEvent.ReportTopicType.NOT_APPLICABLE;
        }
    }

    /**
     * Navigation has separate enums for the source and destination topics; this one describes the
     * topic being navigated away from.
     */
    public NavigationEvent.SourceTopicType getNavigationSourceTopicType() {
        switch (type) {
            case TvTopic:
                return NavigationEvent.SourceTopicType.TV;
            case Community:
                return NavigationEvent.SourceTopicType.USER_GENERATED;
            case Editorial:
                return NavigationEvent.SourceTopicType.NATIVE;
            case SolvoTecAtWork:
                return NavigationEvent.SourceTopicType.QUIZ_UP_AT_WORK;
            case Network:
                return NavigationEvent.SourceTopicType.NETWORK;
            default:
                return NavigationEvent.SourceTopicType.NOT_APPLICABLE;
        }
    }

    /**
     * Mirrors the source mapping case for case, but for the topic being navigated to.
     */
    public NavigationEvent.DestinationTopicType getNavigationDestinationTopicType() {
        switch (type) {
            case TvTopic:
                return NavigationEvent.DestinationTopicType.TV;
            case Community:
                return NavigationEvent.DestinationTopicType.USER_GENERATED;
            case Editorial:
                return NavigationEvent.DestinationTopicType.NATIVE;
            case SolvoTecAtWork:
                return NavigationEvent.DestinationTopicType.QUIZ_UP_AT_WORK;
            case Network:
                return NavigationEvent.DestinationTopicType.NETWORK;
            default:
                return NavigationEvent.DestinationTopicType.NOT_APPLICABLE;
        }
    }

    /**
     * Topic collection events reuse the name DestinationTopicType in their own class; the mapping
     * and the NOT_APPLICABLE default match the navigation getters.
     */
    public TopicCollectionEvent.DestinationTopicType getTopicCollectionTopicType() {
        switch (type) {
            case TvTopic:
                return TopicCollectionEvent.DestinationTopicType.TV;
            case Community:
                return TopicCollectionEvent.DestinationTopicType.USER_GENERATED;
            case Editorial:
                return TopicCollectionEvent.DestinationTopicType.NATIVE;
            case SolvoTecAtWork:
                return TopicCollectionEvent.DestinationTopicType.QUIZ_UP_AT_WORK;
            case Network:
                return TopicCollectionEvent.DestinationTopicType.NETWORK;
            default:
                return TopicCollectionEvent.DestinationTopicType.NOT_APPLICABLE;
        }
    }

}
