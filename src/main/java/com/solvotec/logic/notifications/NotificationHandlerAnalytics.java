/*
 * Turns notification and popup interactions into analytics events and hands them to
 * IAnalyticsManager. Notification tracking starts from ids: findNotification looks the
 * notification up in NotificationManager, the remaining work moves to a thread pool, the age in
 * seconds is computed, and the topic helper resolves any challenge topic. Only in the topic
 * helper's success callback is the event built, filled with not-applicable defaults and sent. The
 * popup, banner, receipt, response, currency and tap methods instead build their event on the
 * calling thread, from buildPopupEvent's sentinel-filled template or from small builders, and send
 * it at once.
 */
package com.solvotec.logic.notifications;

import android.support.annotation.Nullable;
import android.util.Log;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.SocialPushMatchPopupNotification;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import app.events.BannerInteraction;
import app.events.ChallengeCompleteNotification;
import app.events.ChallengeRequestNotification;
import app.events.ChatMessageNotification;
import app.events.CurrencyGainEvent;
import app.events.FollowAcceptedNotification;
import app.events.FollowRequestNotification;
import app.events.FollowedNotification;
import app.events.Notification;
import app.events.NotificationEvent;
import app.events.NotificationEvent.NotificationAction;
import app.events.NotificationEvent.NotificationOrigin;
import app.events.NotificationEvent.NotificationView;
import app.events.NotificationEvent.PersonRelation;
import app.events.NotificationEvent.TopicRelation;
import app.events.NotificationEvent.TopicType;
import app.events.NotificationReceiptEvent;
import app.events.NotificationResponseEvent;
import app.events.GemSourceEvent;
import app.events.SocialNotification;
import app.events.StoryNotification;
import app.events.TapEvent;
import app.events.TournamentPurchaseEvent;

import static java.util.Calendar.DAY_OF_MONTH;

public class NotificationHandlerAnalytics implements NotificationAnalyticsHandler {

    private final String tag = NotificationHandlerAnalytics.class.getSimpleName();
    private final IAnalyticsManager analyticsManager;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final NotificationManager notificationManager;
    private final PlayerManager playerManager;
    private final TopicForTrackingHelper topicTrackingHelper;
    private final NotificationAnalyticsHelper analyticsHelper;

    /**
     * The cached pool creates threads on demand and reuses idle ones, so each tracked notification
     * runs off the caller's thread.
     */
    private ExecutorService executor;

    /**
     * Starts null until a caller sets it through setTrackingSource.
     */
    private NotificationAction trackingSource = null;

    @Inject
    public NotificationHandlerAnalytics(IAnalyticsManager analyticsManager, NotificationManager notificationManager, PlayerManager playerManager, TrackingNavigationInfo trackingNavigationInfo, TopicForTrackingHelper topicTrackingHelper, NotificationAnalyticsHelper analyticsHelper) {
        this.analyticsManager = analyticsManager;
        this.notificationManager = notificationManager;
        this.playerManager = playerManager;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.topicTrackingHelper = topicTrackingHelper;
        this.analyticsHelper = analyticsHelper;
        // The pool is created per instance, so each injected handler owns its own threads.
        this.executor = Executors.newCachedThreadPool();
    }

    @Override
    public NotificationAction getTrackingSource() {
        return trackingSource;
    }

    @Override
    public void setTrackingSource(NotificationAction source) {
        this.trackingSource = source;
    }

    @Override
    public void trackNotificationFromIds(String id, String followRequestId, String gameId, final NotificationAction action, final NotificationOrigin origin, final Section section) {
        // The lookup runs on the calling thread, so it sees the notifications stored at call time.
        // Only the age calculation and sending move to the pool.
        final Notification notification = findNotification(id, followRequestId, gameId);

        if (notification != null) {
            // The age is measured when the task runs, not when this method was called, so a task
            // that waits in the queue reports a slightly larger time since creation.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    trackNotification(notification, action, origin, section);
                }
            });
        } else {
            // No event is sent when nothing matches, which includes the case where all three ids
            // are null.
            Log.w(tag, "Notification not tracked as it was not found");
        }
    }


    protected void trackNotification(Notification notification, NotificationAction action, NotificationOrigin origin, Section section) {
        Log.d(tag, "Tracking notification for analytics");
        Date now = new Date();
        // Divides the milliseconds between now and the creation time by 1000. For example, a
        // notification created 2,500 ms ago gives 2.5, which Math.round turns into 3.
        double timeSinceCreated = ((double) (now.getTime() - notification.created.getTime())) / (double) 1000;
        int roundedTimeSinceCreatedSeconds = (int) Math.round(timeSinceCreated);
        // Action, origin and section pass through unchanged to the event builder.
        sendTrackedNotification(notification, action, origin, roundedTimeSinceCreatedSeconds, section);
    }


    private NotificationEvent buildAnalyticsEvent(Notification notification, NotificationAction action, NotificationOrigin origin, int roundedTimeSinceCreatedSeconds, TrackingTopic resolvedTopic, Section section) {
        //Default to Not Applicable
        NotificationView notificationView = NotificationView.NOT_APPLICABLE;
        // A null section leaves NOT_APPLICABLE. ACTIVITY maps to the activity view, and every
        // other section value maps to CHALLENGES.
        if (section != null) {
            if (section == Section.ACTIVITY) {
                notificationView = NotificationView.ACTIVITY;
            } else {
                notificationView = NotificationView.CHALLENGES;
            }
        }

        // Topic language and type start at not-applicable values, and only the challenge branches
        // below overwrite them from the resolved topic. Scene and tab are read from the navigation
        // info at build time, which is inside the topic callback, not when the caller first asked
        // for tracking.
        NotificationEvent notificationEvent = new NotificationEvent()
                .withAction(action)
                .withTopicLanguage("Not Applicable")
                .withTopicType(TopicType.NOT_APPLICABLE)
                .withNotificationOrigin(origin)
                .withNotificationId(notification.id)
                .withNotificationType(notification.type)
                .withTimeSinceCreated(roundedTimeSinceCreatedSeconds)
                .withNotificationView(notificationView)
                .withCurrentScene(trackingNavigationInfo.getValue())
                .withCurrentTab(trackingNavigationInfo.getCurrentTabName());

        // The type checks are separate ifs, not else-if, so every matching branch adds its fields.
        // The person id and person relation come from whichever field names the other player for
        // that notification type.
        if (notification instanceof StoryNotification) {
            StoryNotification storyNotification = (StoryNotification) notification;
            notificationEvent.setFeedItemId(storyNotification.story.id);
            notificationEvent.setPersonId(storyNotification.playerId);
            PersonRelation relationWithPerson = analyticsHelper.followStatusOfPlayer(storyNotification.playerId);
            notificationEvent.setRelationWithPerson(relationWithPerson);
        }

        // Challenge notifications also carry a topic: its slug is set and its follow state looked
        // up. Language and type come from resolvedTopic, which sendTrackedNotification resolved
        // from this same slug.
        if (notification instanceof ChallengeCompleteNotification) {
            ChallengeCompleteNotification challengeCompleteNotification = (ChallengeCompleteNotification) notification;
            notificationEvent.setPersonId(challengeCompleteNotification.challengee.id);
            PersonRelation relationWithPerson = analyticsHelper.followStatusOfPlayer(challengeCompleteNotification.challengee.id);
            notificationEvent.setRelationWithPerson(relationWithPerson);
            notificationEvent.setTopic(challengeCompleteNotification.topic.slug);
            TopicRelation relationWithTopic = analyticsHelper.followStatusOfTopic(challengeCompleteNotification.topic.slug);
            notificationEvent.setRelationWithTopic(relationWithTopic);
            notificationEvent.setTopicLanguage(resolvedTopic.language);
            notificationEvent.setTopicType(resolvedTopic.getNotificationTopicType());
        }

        // Same as the completed-challenge case, except that the other person is the challenger
        // rather than the challengee.
        if (notification instanceof ChallengeRequestNotification) {
            ChallengeRequestNotification challengeRequestNotification = (ChallengeRequestNotification) notification;
            notificationEvent.setPersonId(challengeRequestNotification.challengerId);
            PersonRelation relationWithPerson = analyticsHelper.followStatusOfPlayer(challengeRequestNotification.challengerId);
            notificationEvent.setRelationWithPerson(relationWithPerson);
            notificationEvent.setTopic(challengeRequestNotification.topic.slug);
            TopicRelation relationWithTopic = analyticsHelper.followStatusOfTopic(challengeRequestNotification.topic.slug);
            notificationEvent.setRelationWithTopic(relationWithTopic);
            notificationEvent.setTopicLanguage(resolvedTopic.language);
            notificationEvent.setTopicType(resolvedTopic.getNotificationTopicType());
        }

        // For chat messages, the sender is the person whose id and follow relation are recorded.
        if (notification instanceof ChatMessageNotification) {
            ChatMessageNotification chatMessageNotification = (ChatMessageNotification) notification;
            notificationEvent.setPersonId(chatMessageNotification.senderId);
            PersonRelation relationWithPerson = analyticsHelper.followStatusOfPlayer(chatMessageNotification.senderId);
            notificationEvent.setRelationWithPerson(relationWithPerson);
        }

        if (notification instanceof FollowedNotification) {
            FollowedNotification followedNotification = (FollowedNotification) notification;
            notificationEvent.setPersonId(followedNotification.playerId);
            PersonRelation relationWithPerson = analyticsHelper.followStatusOfPlayer(followedNotification.playerId);
            notificationEvent.setRelationWithPerson(relationWithPerson);
        }

        if (notification instanceof FollowAcceptedNotification) {
            FollowAcceptedNotification followAcceptedNotification = (FollowAcceptedNotification) notification;
            notificationEvent.setPersonId(followAcceptedNotification.playerId);
            PersonRelation relationWithPerson = analyticsHelper.followStatusOfPlayer(followAcceptedNotification.playerId);
            notificationEvent.setRelationWithPerson(relationWithPerson);
        }

        // Each follow-related type uses playerId as the person, and none of them sets a topic, so
        // fillDefaults supplies the topic fields.
        if (notification instanceof FollowRequestNotification) {
            FollowRequestNotification followRequestNotification = (FollowRequestNotification) notification;
            notificationEvent.setPersonId(followRequestNotification.playerId);
            PersonRelation relationWithPerson = analyticsHelper.followStatusOfPlayer(followRequestNotification.playerId);
            notificationEvent.setRelationWithPerson(relationWithPerson);
        }

        // Any field that no branch set is still null here; fillDefaults fills those after this
        // method returns.
        return notificationEvent;
    }

    private void sendTrackedNotification(final Notification notification, final NotificationAction action, final NotificationOrigin origin, final int roundedTimeSinceCreatedSeconds, final Section section) {
        // Chooses the slug to resolve. A ChallengeRequestNotification's topic takes precedence,
        // then a ChallengeCompleteNotification's, and every other type gets null, which is passed
        // to trackTopic as is.
        final String optionalTopic = notification instanceof ChallengeCompleteNotification ?
                ((ChallengeCompleteNotification) notification).topic.slug : null;

        final String finalTopicSlug = notification instanceof ChallengeRequestNotification ?
                ((ChallengeRequestNotification) notification).topic.slug : optionalTopic;

        // The event is built and sent only inside onTopicTracked, so nothing is recorded until the
        // topic helper calls back, and the error callback records nothing.
        topicTrackingHelper.trackTopic(finalTopicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic topic) {
                NotificationEvent event = buildAnalyticsEvent(notification, action, origin, roundedTimeSinceCreatedSeconds, topic, section);
                // This must come after buildAnalyticsEvent, because it only replaces fields that
                // are still null after building.
                fillDefaults(event);
                analyticsManager.trackEvent(EventNames.NOTIFICATION, event);
            }

            @Override
            public void onTrackingError(Throwable reason) {
            }
        });
    }

    /**
     * Replaces each still-null field with a not-applicable value, so every sent event carries all
     * five fields; values already set are kept. For example, a ChatMessageNotification leaves feed
     * item, topic relation and topic null, so those three get defaults.
     */
    private void fillDefaults(NotificationEvent notificationEvent) {
        if (notificationEvent.getFeedItemId() == null) {
            notificationEvent.setFeedItemId("not-applicable");
        }
        if (notificationEvent.getRelationWithPerson() == null) {
            notificationEvent.setRelationWithPerson(NotificationEvent.PersonRelation.NOT_APPLICABLE);
        }
        if (notificationEvent.getRelationWithTopic() == null) {
            notificationEvent.setRelationWithTopic(NotificationEvent.TopicRelation.NOT_APPLICABLE);
        }
        if (notificationEvent.getPersonId() == null) {
            notificationEvent.setPersonId("not-applicable");
        }
        if (notificationEvent.getTopic() == null) {
            notificationEvent.setTopic("not-applicable");
        }
    }

    /**
     * Finds a stored notification by its id, follow request id or game id.
     */
    protected Notification findNotification(String id, String followRequestId, String gameId) {
        // Skips the NotificationManager query entirely when all three ids are null.
        if (id != null || followRequestId != null || gameId != null) {
            Collection<Notification> notifications = notificationManager.getAllNotifications();
            // Returns the first match in the collection's iteration order, so when several
            // notifications match, the earlier one wins.
            for (Notification notification : notifications) {
                // When a gameId is given, challenge requests are compared only by game id, never
                // by id or follow request id. Other notification types still go on to the id and
                // follow-request checks below.
                if (gameId != null && notification instanceof ChallengeRequestNotification) {
                    ChallengeRequestNotification req = (ChallengeRequestNotification) notification;
                    if (req.gameId.equals(gameId)) {
                        return req;
                    }
                } else {
                    //Normal notifications.
                    if (id != null && notification.id.equals(id)) {
                        return notification;
                    } else if (followRequestId != null && notification instanceof FollowRequestNotification) {
                        // A follow request id matches only FollowRequestNotification instances,
                        // and only when the plain id check above did not already match.
                        FollowRequestNotification followRequestNotification = (FollowRequestNotification) notification;
                        if (followRequestNotification.followRequestId.equals(followRequestId)) {
                            return notification;
                        }
                    }
                }
            }
        }

        // Also reached when no stored notification matched.
        return null;
    }

    @Override
    public void trackPopup(BannerInteraction.BannerResponse response, BannerInteraction.EventType type) {
        // Sends the template event with only type and response filled in. The type and the
        // response text are also passed to trackEvent as separate arguments.
        BannerInteraction bannerInteraction = buildPopupEvent(response, type);
        analyticsManager.trackEvent(EventNames.POPUP, bannerInteraction, String.valueOf(type), response.toString());
    }

    @Override
    public void trackPopupWithTopic(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, String title, @Nullable String topic) {
        // The title is set on every call. The topic and the player's level in it replace the
        // defaults only when a topic is given; otherwise the topic stays not-applicable and the
        // level stays -1.
        BannerInteraction bannerInteraction = buildPopupEvent(response, type).setTitle(title);
        if (topic != null) {
            int levelInTopic = playerManager.getLevelInPlayedTopic(topic);
            bannerInteraction = bannerInteraction.setTopic(topic).setLevelOfTitle(levelInTopic);
        }
        analyticsManager.trackEvent(EventNames.POPUP, bannerInteraction, String.valueOf(type), response.toString());
    }

    @Override
    public void trackPopupWithPrice(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, String title, double price, @Nullable String topic) {
        // Works like trackPopupWithTopic but also records the price; with a null topic, the level
        // keeps its -1 sentinel.
        BannerInteraction bannerInteraction = buildPopupEvent(response, type).setTitle(title).setPrice(price);
        if (topic != null) {
            int levelInTopic = playerManager.getLevelInPlayedTopic(topic);
            bannerInteraction = bannerInteraction.setTopic(topic).setLevelOfTitle(levelInTopic);
        }
        analyticsManager.trackEvent(EventNames.POPUP, bannerInteraction, String.valueOf(type), response.toString());
    }

    @Override
    public void trackBannerPopup(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, BannerPopupData bannerData) {
        BannerInteraction popupEvent = buildPopupEvent(response, type);
        // Overwrites the template's banner rank, time scope, location scope, location code and
        // topic from the banner data. Title, price and levels keep their sentinel values.
        BannerInteraction bannerInteraction = popupEvent.setBannerRank(getRankBucket(bannerData))
                .setBannerTimeScope(getPeriodType(bannerData))
                .setBannerLocationScope(getLocationScope(bannerData))
                .setBannerLocationCode(bannerData.getLocationCode())
                .setTopic(bannerData.getTopicSlug());
        analyticsManager.trackEvent(EventNames.POPUP, bannerInteraction, String.valueOf(type), response.toString());
    }

    @Override
    public void trackBannerPopupWithPrice(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, BannerPopupData bannerData, double price) {
        // Sets the same banner fields as trackBannerPopup, plus the price.
        BannerInteraction bannerInteraction = buildPopupEvent(response, type).setBannerRank(getRankBucket(bannerData))
                .setBannerTimeScope(getPeriodType(bannerData))
                .setBannerLocationScope(getLocationScope(bannerData))
                .setBannerLocationCode(bannerData.getLocationCode())
                .setTopic(bannerData.getTopicSlug())
                .setPrice(price);
        analyticsManager.trackEvent(EventNames.POPUP, bannerInteraction, String.valueOf(type), response.toString());
    }

    @Override
    public void trackPopupWithBoost(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, double boostLevel, int consecutiveDays) {
        // Only boost level and consecutive days replace sentinels; every other field keeps the
        // template's value.
        BannerInteraction bannerInteraction = buildPopupEvent(response, type).setBoostLevel(boostLevel).setConsecutiveDays(consecutiveDays);
        analyticsManager.trackEvent(EventNames.POPUP, bannerInteraction, String.valueOf(type), response.toString());
    }

    @Override
    public void trackPopupWithLevels(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, int levelInTopic, int liveChatMinLevel) {
        // Only the two level fields replace their -1 sentinels.
        BannerInteraction bannerInteraction = buildPopupEvent(response, type).setLevelInTopic(levelInTopic).setLiveChatMinimumLevel(liveChatMinLevel);
        analyticsManager.trackEvent(EventNames.POPUP, bannerInteraction, String.valueOf(type), response.toString());
    }

    protected BannerInteraction buildPopupEvent(BannerInteraction.BannerResponse response, BannerInteraction.EventType type) {
        // Serves as the template for every popup event. Each optional field starts at a
        // not-applicable value or -1, so events always carry every field and callers overwrite
        // only what they know. The month fraction is recomputed from today's date on each call.
        return new BannerInteraction()
                .setType(type)
                .setResponse(response)
                .setCurrentScene(trackingNavigationInfo.getValue())
                .setBannerRank(BannerInteraction.BannerRank.NOT_APPLICABLE)
                .setBannerTimeScope(BannerInteraction.TimeScope.NOT_APPLICABLE)
                .setBannerLocationScope(BannerInteraction.LocationScope.NOT_APPLICABLE)
                .setBannerLocationCode("Not Applicable")
                .setTitle("Not Applicable")
                .setLevelOfTitle(-1)
                .setPrice(-1.0)
                .setTopic("not-applicable")
                .setLevelInTopic(-1)
                .setLiveChatMinimumLevel(-1)
                .setProportionOfMonthElapsed(dayOfMonthFraction())
                .setBoostLevel(-1.0)
                .setConsecutiveDays(-1);
    }

    protected double dayOfMonthFraction() {
        // Calendar.getInstance uses the default time zone and locale, so the day reflects the
        // device's local date.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(DAY_OF_MONTH);
        int dayInMonth = cal.getActualMaximum(DAY_OF_MONTH);
        // Divides the zero-based day by the month's length, so the result ranges from 0 up to just
        // below 1. For example, day 16 of a 31-day month gives 15/31 ≈ 0.48, day 1 gives 0, and
        // day 31 gives 30/31 ≈ 0.97.
        return (double) (day - 1) / (double) dayInMonth;
    }

    @Override
    public void trackResponse(NotificationResponseEvent.ResponseAction action, NotificationResponseEvent.ActionType type, SocialNotification notification) {
        // Built and sent on the calling thread, unlike notification tracking.
        analyticsManager.trackEvent(EventNames.SOCIAL_PN_REACTION, buildTopicResponseEvent(action, type, notification));
    }

    @Override
    public void trackReceipt(NotificationReceiptEvent.ReceiptStatus status, NotificationReceiptEvent.ActionType type, SocialPushMatchPopupNotification notification) {
        // The overload is chosen by the notification's type. The push-match popup takes its topic
        // from getTopicSlug.
        analyticsManager.trackEvent(EventNames.SOCIAL_PN_RECIEVED, buildSocialPushEvent(status, type, notification));
    }

    @Override
    public void trackReceipt(NotificationReceiptEvent.ReceiptStatus status, NotificationReceiptEvent.ActionType type, SocialNotification notification) {
        // For a SocialNotification, the topic is added only when it is not null.
        analyticsManager.trackEvent(EventNames.SOCIAL_PN_RECIEVED, buildTopicPopupEvent(status, type, notification));
    }

    @Override
    public void trackHcSource(GemSourceEvent event, int transactionId) {
        // The currency event is passed through as given, with the transaction id as an extra
        // argument.
        analyticsManager.trackEvent(EventNames.HC_SOURCE, event, transactionId);
    }

    @Override
    public void trackTcSource(TournamentPurchaseEvent event, int transactionId) {
        analyticsManager.trackEvent(EventNames.TC_SOURCE, event, transactionId);
    }

    @Override
    public void trackScSource(CurrencyGainEvent event, int transactionId) {
        analyticsManager.trackEvent(EventNames.SC_SOURCE, event, transactionId);
    }

    @Override
    public void trackTap(String tapAction, String bucketValue) {
        TapEvent event = new TapEvent();
        event.setBucketValue(bucketValue);
        // Only the bucket value is set on the event; the extra arguments are null and a fixed
        // label.
        analyticsManager.trackEvent(EventNames.TAP, event, null, "Daily Reward");
    }

    protected BannerInteraction.BannerRank getRankBucket(BannerPopupData data) {
        // Ranks 1, 2 and 3 get their own buckets; any other value, such as 7 or 0, falls into
        // TOP_10. getRank must not return null, because longValue is called on it.
        if (data.getRank().longValue() == 1L) {
            return BannerInteraction.BannerRank._1_ST;
        } else if (data.getRank().longValue() == 2L) {
            return BannerInteraction.BannerRank._2_ND;
        } else if (data.getRank().longValue() == 3L) {
            return BannerInteraction.BannerRank._3_RD;
        } else {
            return BannerInteraction.BannerRank.TOP_10;
        }
    }

    protected BannerInteraction.LocationScope getLocationScope(BannerPopupData data) {
        // Any scope other than WORLD, COUNTRY or REGION gives NOT_APPLICABLE. A null scope throws,
        // because a Java switch on a null enum does.
        switch (data.getLocationScope()) {
            case WORLD:
                return BannerInteraction.LocationScope.WORLD;
            case COUNTRY:
                return BannerInteraction.LocationScope.COUNTRY;
            case REGION:
                return BannerInteraction.LocationScope.REGION;
            default:
                return BannerInteraction.LocationScope.NOT_APPLICABLE;
        }
    }

    private NotificationReceiptEvent buildSocialPushEvent(NotificationReceiptEvent.ReceiptStatus status, NotificationReceiptEvent.ActionType type, SocialPushMatchPopupNotification notification) {
        // The topic comes straight from getTopicSlug, whether or not it is null.
        return new NotificationReceiptEvent()
                .setType(type)
                .setResponse(status)
                .setTopic(notification.getTopicSlug());
    }

    private NotificationReceiptEvent buildTopicPopupEvent(NotificationReceiptEvent.ReceiptStatus status, NotificationReceiptEvent.ActionType type, SocialNotification notification) {
        // Without a topic, the event is built with type and response only, and its topic stays
        // unset.
        if (notification.topic != null) {
            return new NotificationReceiptEvent()
                    .setType(type)
                    .setResponse(status)
                    .setTopic(notification.topic.slug);
        }
        return new NotificationReceiptEvent()
                .setType(type)
                .setResponse(status);
    }

    private NotificationResponseEvent buildTopicResponseEvent(NotificationResponseEvent.ResponseAction action, NotificationResponseEvent.ActionType type, SocialNotification notification) {
        // Applies the same null-topic rule as buildTopicPopupEvent, here for response events.
        if (notification.topic != null) {
            return new NotificationResponseEvent()
                    .setType(type)
                    .setResponse(action)
                    .setTopic(notification.topic.slug);
        }
        return new NotificationResponseEvent()
                .setType(type)
                .setResponse(action);
    }

    protected BannerInteraction.TimeScope getPeriodType(BannerPopupData data) {
        // Monthly banners map to MONTHLY and all others to ALL_TIME, so no not-applicable value
        // can come from here.
        if (data.isMonthly()) {
            return BannerInteraction.TimeScope.MONTHLY;
        } else {
            return BannerInteraction.TimeScope.ALL_TIME;
        }
    }
}
