/*
 * Handles the user actions raised by the popup notification list. Each callback records an
 * analytics event, updates player, wallet or notification state, and opens the matching scene
 * through the router. The list adapter hands itself over in onCreate, and the card removal methods
 * depend on that having happened. bundler is filled by field injection after construction and is
 * used only by the navigation methods. Social push popups are mapped from their type strings to
 * receipt or response action types, with leaderboard ranks sorted into four ranges.
 */
package com.solvotec.logic.popupnotifications;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.comments.CommentsHandler;
import com.solvotec.logic.dailyreward.DailyRewardPopupManager;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.merchandise.MerchandisePopupManager;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.UpdateTitleRequest;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.comments.CommentsScene;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.popupnotifications.AchievementPopupNotification;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.BannerPopupNotification;
import com.solvotec.ui.popupnotifications.ChallengePopupNotification;
import com.solvotec.ui.popupnotifications.DailyRewardPopupNotification;
import com.solvotec.ui.popupnotifications.FollowFriendPopupNotification;
import com.solvotec.ui.popupnotifications.GPNSMessagePopupNotification;
import com.solvotec.ui.popupnotifications.MerchandisePopupNotification;
import com.solvotec.ui.popupnotifications.OnboardingGamePopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsListAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.RewardPopupData;
import com.solvotec.ui.popupnotifications.SocialPushMatchPopupNotification;
import com.solvotec.ui.popupnotifications.TitleUnlockedPopupNotification;
import com.solvotec.ui.popupnotifications.TournamentRewardClaimPopup;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellType;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BannerInteraction.BannerResponse;
import app.events.BannerInteraction.EventType;
import app.events.CurrencyGainEvent;
import app.events.Leaderboard;
import app.events.NotificationEvent;
import app.events.NotificationReceiptEvent;
import app.events.NotificationResponseEvent;
import app.events.GemSourceEvent;
import app.events.SocialNotification;
import app.events.TopicStats;
import app.events.TournamentPurchaseEvent;

import retrofit.client.Response;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Singleton
public class PopupNotificationsLayerHandler implements PopupNotificationsListHandler {

    private final NotificationAnalyticsHandler analyticsHandler;
    private final ProfileService profileService;
    private final NotificationManager notificationManager;
    private final Router router;
    private final PlayerManager playerManager;
    private final MerchandisePopupManager merchandisePopupManager;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final DailyRewardPopupManager dailyRewardPopupManager;
    private final WalletManager walletManager;
    private final LevelCalculator levelCalculator;
    private final FollowHelper followHelper;

    /**
     * Set by field injection after the constructor returns, so it cannot be used from the
     * constructor.
     */
    @Inject
    Bundler bundler;

    /**
     * Null until onCreate runs; removeCard and both removeCardAndTrack methods dereference it.
     */
    private PopupNotificationsListAdapter listAdapter;
    /**
     * Holds the subscription of the latest title update started by onUseTitleClicked, which
     * onHideLayer cancels; the follow request in followPlayer is not stored here.
     */
    private Subscription subscription;
    
    @Inject
    public PopupNotificationsLayerHandler(NotificationAnalyticsHandler analyticsHandler, ProfileService profileService, NotificationManager notificationManager, Router router, 
                                          PlayerManager playerManager, MerchandisePopupManager merchandisePopupManager, TrackingNavigationInfo trackingNavigationInfo, 
                                          DailyRewardPopupManager dailyRewardPopupManager, WalletManager walletManager, LevelCalculator levelCalculator, FollowHelper followHelper) {
        this.analyticsHandler = analyticsHandler;
        this.profileService = profileService;
        this.notificationManager = notificationManager;
        this.router = router;
        this.playerManager = playerManager;
        this.merchandisePopupManager = merchandisePopupManager;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.dailyRewardPopupManager = dailyRewardPopupManager;
        this.walletManager = walletManager;
        this.levelCalculator = levelCalculator;
        this.followHelper = followHelper;
    }

    @Override
    public void onCreate(PopupNotificationsListAdapter listAdapter) {
        // Stores the adapter so later callbacks can remove cards from the list it backs.
        this.listAdapter = listAdapter;
    }

    @Override
    public void onShowLayer() {
    }

    @Override
    public void onHideLayer(List<PopupNotification> popupNotifications) {
        // Cancelling first stops a pending title update from writing the player's title after the
        // layer is hidden; null means no title update was ever started.
        if (subscription != null)
            subscription.unsubscribe();
        // Counting down from the last index means that a close callback removing its own entry
        // would not shift the entries still to be visited.
        for (int i = popupNotifications.size() - 1; i >= 0; i--) {
            popupNotifications.get(i).onClosePopup();
        }
    }

    @Override
    public void playNewTournament(String notificatonId, String slug, String imageUrl, String name) {
        // The notification id is the only identifier passed; the other id slots and the trailing
        // argument are null.
        analyticsHandler.trackNotificationFromIds(null, null, notificatonId, NotificationEvent.NotificationAction.TAP, NotificationEvent.NotificationOrigin.POP_UP, null);
        // Records the scene currently on screen as the one the game was launched from, before
        // navigation changes the current scene.
        this.trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
        // Only slug, image URL and name are filled in; any other TopicUi field keeps its default
        // when the play-topic bundle is built from it.
        TopicUi topicUi = new TopicUi();
        topicUi.slug = slug;
        topicUi.imageUrl = imageUrl;
        topicUi.name = name;
        router.showFullScreenPopup(new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(topicUi)));
    }

    private void showChargeUpsell() {
        // The upsell scene reads its variant from the bundle under UP_SELL_TYPE, here the integer
        // value of the charge variant.
        Bundle bundle = new Bundle();
        bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Charge.getValue());
        UpsellPopUpScene.FullScreen scene = new UpsellPopUpScene.FullScreen(bundle);
        router.showFullScreenPopup(scene);
    }

    @Override
    public void challengeAccepted(String notificationOriginId, String topicId, String playerId) {
        // When charges are enabled and the wallet holds fewer charges than
        // playerManager.getChargeEnergy() (for example a balance of 2 against 3), the upsell opens
        // and nothing is tracked or started. With charges disabled the balance is not checked at
        // all.
        if (playerManager.isChargeEnabled() && walletManager.getCharges().getBalance() < playerManager.getChargeEnergy()) {
            showChargeUpsell();
        } else {
            analyticsHandler.trackNotificationFromIds(null, null, notificationOriginId, NotificationEvent.NotificationAction.TAP, NotificationEvent.NotificationOrigin.POP_UP, null);
            this.trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
            // The notification manager is told before the game scene opens, using the same origin
            // id that also goes into the game bundle.
            notificationManager.challengeWillBeAccepted(notificationOriginId);
            router.displayScene(GameScene.class, GameHandler.topicGameBundle(topicId, playerId, notificationOriginId));
            analyticsHandler.trackPopup(BannerResponse.ACCEPT, EventType.CHALLENGE_RECEIVED);
        }
    }

    @Override
    public void onboardingGameAccepted(String notificationOriginId, String topicId, boolean welcome) {
        analyticsHandler.trackNotificationFromIds(null, null, notificationOriginId, NotificationEvent.NotificationAction.TAP, NotificationEvent.NotificationOrigin.POP_UP, null);
        this.trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
        // The welcome flag travels in the onboarding bundle, and only a welcome game records the
        // popup accept event.
        router.displayScene(GameScene.class, GameHandler.onboardingBundle(topicId, welcome));
        if (welcome)
            analyticsHandler.trackPopup(BannerResponse.ACCEPT, EventType.WELCOME_GAME);
    }

    @Override
    public void removeCardAndTrack(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification) {
        // Removes the card first, then records a dismiss event chosen by the card's concrete type.
        removeCard(popupNotification);
        trackDismissal(popupNotification);
    }

    @Override
    public void trackTap(String typeName, String deeplinkValue) {
        // Passes the card type name and deep link value straight through to analytics.
        analyticsHandler.trackTap(typeName, deeplinkValue);
    }

    private void trackDismissal(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification) {
        // Each branch picks the dismiss event for one card class, some with extra data taken from
        // the card; a card matching none of these branches records nothing.
        if (popupNotification instanceof ChallengePopupNotification) {
            analyticsHandler.trackPopup(BannerResponse.DISMISS, EventType.CHALLENGE_RECEIVED);
        } else if (popupNotification instanceof BannerPopupNotification) {
            BannerPopupNotification bannerPopupNotification = (BannerPopupNotification) popupNotification;
            analyticsHandler.trackBannerPopup(BannerResponse.DISMISS, EventType.BANNER_EARNED, bannerPopupNotification.getBannerPopupData());
        } else if (popupNotification instanceof AchievementPopupNotification) {
            analyticsHandler.trackPopup(BannerResponse.DISMISS, EventType.ACHIEVEMENT_EARNED);
        } else if (popupNotification instanceof TitleUnlockedPopupNotification) {
            TitleUnlockedPopupNotification titleUnlockedPopupNotification = (TitleUnlockedPopupNotification) popupNotification;
            analyticsHandler.trackPopupWithTopic(BannerResponse.DISMISS, EventType.TITLE_EARNED, titleUnlockedPopupNotification.getNewTitle(), titleUnlockedPopupNotification.getTopicSlug());
        } else if (popupNotification instanceof OnboardingGamePopupNotification) {
            analyticsHandler.trackPopup(BannerResponse.DISMISS, EventType.WELCOME_GAME);
        } else if (popupNotification instanceof MerchandisePopupNotification) {
            MerchandisePopupNotification merchandisePopupNotification = (MerchandisePopupNotification) popupNotification;
            // A merchandise card that has already been accepted records no dismiss event.
            if (merchandisePopupNotification.hasPopupBeenAccepted())
                return;
            // A banner takes precedence over a reward with title, matching the order in
            // onWantsToBuyMerchandise; with neither present nothing is tracked.
            if (merchandisePopupNotification.getBanner() != null) {
                analyticsHandler.trackBannerPopupWithPrice(BannerResponse.DISMISS, EventType.MERCHANDISE_UNLOCKED, merchandisePopupNotification.getBanner(), merchandisePopupNotification.getPrice());
            } else if (merchandisePopupNotification.getRewardWithTitle() != null) {
                RewardPopupData rewardWithTitle = merchandisePopupNotification.getRewardWithTitle();
                analyticsHandler.trackPopupWithPrice(BannerResponse.DISMISS, EventType.MERCHANDISE_UNLOCKED, rewardWithTitle.getNewTitle(), merchandisePopupNotification.getPrice(), rewardWithTitle.getTopicSlug());
            }
        } else if (popupNotification instanceof DailyRewardPopupNotification) {
            DailyRewardPopupNotification dailyRewardPopupNotification = (DailyRewardPopupNotification) popupNotification;
            // The event type comes from dailyRewardPopupManager and is sent with the card's boost
            // level and consecutive-day count.
            analyticsHandler.trackPopupWithBoost(BannerResponse.DISMISS, dailyRewardPopupManager.getRewardEventType(dailyRewardPopupNotification), dailyRewardPopupNotification.getBoostLevel(), dailyRewardPopupNotification.getConsecutiveDays());
        } else if (popupNotification instanceof GPNSMessagePopupNotification) {
            analyticsHandler.trackPopup(BannerResponse.DISMISS, EventType.GPNS_SIMPLE_MESSAGE);
        } else if (popupNotification instanceof FollowFriendPopupNotification) {
            analyticsHandler.trackPopup(BannerResponse.DISMISS, EventType.FOLLOW_VIA_INVITE);
        }
    }

    @Override
    public void removeCard(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification) {
        // Throws a NullPointerException if onCreate has not yet supplied the adapter.
        listAdapter.removeNotificationCard(popupNotification);
    }

    @Override
    public void onUseTitleClicked(String title) {
        // Declared final so the success callback can read the requested title.
        final UpdateTitleRequest request = new UpdateTitleRequest();
        request.title = title;
        // The result is delivered on the Android main thread. The local player's title changes
        // only after the server call succeeds; a failure is logged and leaves the title unchanged.
        subscription = profileService.updateTitle(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        playerManager.getPlayer().title = request.title;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("POPUP", "Error changing title", throwable);
                    }
                });
        // Tracked as soon as the request is sent, whether or not it later succeeds.
        analyticsHandler.trackPopup(BannerResponse.USE_NEW_TITLE, EventType.TITLE_EARNED);
    }

    @Override
    public void onWantsToBuyMerchandise(MerchandisePopupNotification popupNotification) {
        // A banner is preferred over a reward with title: the chosen item is marked as wanted in
        // merchandisePopupManager, and the accept is tracked with the card's price. With neither
        // present the call does nothing.
        if (popupNotification.getBanner() != null) {
            BannerPopupData banner = popupNotification.getBanner();
            merchandisePopupManager.markBannerWanted(banner);
            analyticsHandler.trackBannerPopupWithPrice(BannerResponse.ACCEPT, EventType.MERCHANDISE_UNLOCKED, banner, popupNotification.getPrice());
        } else if (popupNotification.getRewardWithTitle() != null) {
            RewardPopupData rewardWithTitle = popupNotification.getRewardWithTitle();
            merchandisePopupManager.markRewardWanted(rewardWithTitle);
            analyticsHandler.trackPopupWithPrice(BannerResponse.ACCEPT, EventType.MERCHANDISE_UNLOCKED, rewardWithTitle.getNewTitle(), popupNotification.getPrice(), rewardWithTitle.getTopicSlug());
        }
    }

    @Override
    public void removeCardAndTrackAccept(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification) {
        removeCard(popupNotification);
        // Only GPNS message and tournament reward cards record an accept event; other cards are
        // just removed.
        trackAcceptance(popupNotification);
    }

    @Override
    public void showTopicPage(SocialPushMatchPopupNotification popupNotification) {
        try {
            // The game id serves as the notification id for tracking.
            analyticsHandler.trackNotificationFromIds(null, null, popupNotification.getGameId(), NotificationEvent.NotificationAction.TAP, NotificationEvent.NotificationOrigin.POP_UP, null);
            this.trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
            // If a topic scene is already displayed, the full-screen popup is dismissed before the
            // topic scene for the card's slug is shown. viewPlayerProfile and handleDeepLink apply
            // the same check.
            if (router.getDisplayedScene().equals(TopicScene.class))
                router.dismissFullScreenPopup();
            router.displayScene(TopicScene.class, bundler.createTopicBundle(popupNotification.getTopicSlug()));
            // Response analytics are sent only after navigation succeeded, since any exception
            // above jumps to the catch and skips this call.
            sendSocialReactedAnalytics(popupNotification.getRequest());
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            Log.e("Popup", "" + e.getMessage());
        }

    }

    @Override
    public void showProfileScene(String playerId) {
        // Opens the profile without the topic-scene check or the animated navigator used by
        // viewPlayerProfile.
        router.displayScene(ProfileScene.class, bundler.createPlayerBundle(playerId));
    }

    @Override
    public void followPlayer(String playerId, boolean wantToFollow) {
        // The accept is tracked before the follow request is made, regardless of its outcome.
        analyticsHandler.trackPopup(BannerResponse.ACCEPT, EventType.FOLLOW_VIA_INVITE);
        // The current state passed in is always NOT_FOLLOWING. Each state the helper emits reloads
        // the active friends list on the main thread, while errors and completion are ignored.
        followHelper.updateFollowState(FollowState.NOT_FOLLOWING, playerId, wantToFollow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowState>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FollowState followState) {
                        reloadActiveFriends(followState);
                    }

                    private void reloadActiveFriends(FollowState followState) {
                        playerManager.reloadActiveFriends();
                    }
                });
    }

    @Override
    public void viewPost(SocialPushMatchPopupNotification popupNotification) {
        try {
            // Unlike showTopicPage, no id is passed for tracking.
            analyticsHandler.trackNotificationFromIds(null, null, null, NotificationEvent.NotificationAction.TAP, NotificationEvent.NotificationOrigin.POP_UP, null);
            this.trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
            // For a path such as /events/42, splitting on '/' gives an empty first element, then
            // "events" and "42". A path too short for handleDeepLink's indexes makes it throw, and
            // the catch below logs that.
            Uri url = Uri.parse(popupNotification.getDeepLinkUri());
            String[] splitURL = url.getPath().split("/");
            handleDeepLink(url, splitURL);
            sendSocialReactedAnalytics(popupNotification.getRequest());
        } catch (Exception exception) {
            Log.e("Error", "Error in parsing view post deep link url" + exception);
        }
    }

    @Override
    public void sendSocialReactedAnalytics(SocialNotification notification) {
        // Both values start null, so an unrecognised type string is still tracked, with null
        // action and response.
        NotificationResponseEvent.ActionType actionType = null;
        NotificationResponseEvent.ResponseAction responseAction = null;
        // Four types (shared wall post, news feed post, changed profile picture, changed
        // wallpaper) all map to WALL_POST with VIEW_POST. receivedSocialPN keeps the same string
        // table for receipt events, so the two lists must be changed together.
        if (notification.type.equals("social_won_trivia_match")) {
            actionType = NotificationResponseEvent.ActionType.WON_MATCH;
            responseAction = NotificationResponseEvent.ResponseAction.ACCEPT_WON_TRIVIA_MATCH;
        } else if (notification.type.equals("social_shared_wall_post")) {
            actionType = NotificationResponseEvent.ActionType.WALL_POST;
            responseAction = NotificationResponseEvent.ResponseAction.VIEW_POST;
        } else if (notification.type.equals("social_challenged_another_person")) {
            actionType = NotificationResponseEvent.ActionType.CHALLENGED_FRIEND;
            responseAction = NotificationResponseEvent.ResponseAction.ACCEPT_CHALLENGED_ANOTHER_FRIEND;
        } else if (notification.type.equals("social_unlocked_title")) {
            actionType = NotificationResponseEvent.ActionType.WON_TITLE;
            responseAction = NotificationResponseEvent.ResponseAction.ACCEPT_WON_TITLE;
        } else if (notification.type.equals("social_earned_achievement")) {
            actionType = NotificationResponseEvent.ActionType.WON_ACHIEVEMENT;
            responseAction = NotificationResponseEvent.ResponseAction.ACCEPT_WON_ACHIEVEMENT;
        } else if (notification.type.equals("social_leaderboard_top")) {
            // The action type depends on the player's rank; a rank outside 1 to 100 yields null.
            actionType = getLeaderboardBucket(notification.leaderboard);
            responseAction = NotificationResponseEvent.ResponseAction.ACCEPT_LEADER_BOARD_PROGRESSION;
        } else if (notification.type.equals("social_news_feed_post")) {
            actionType = NotificationResponseEvent.ActionType.WALL_POST;
            responseAction = NotificationResponseEvent.ResponseAction.VIEW_POST;
        } else if (notification.type.equals("social_changed_profile_picture")) {
            actionType = NotificationResponseEvent.ActionType.WALL_POST;
            responseAction = NotificationResponseEvent.ResponseAction.VIEW_POST;
        } else if (notification.type.equals("social_changed_wallpaper")) {
            actionType = NotificationResponseEvent.ActionType.WALL_POST;
            responseAction = NotificationResponseEvent.ResponseAction.VIEW_POST;
        }
        if (analyticsHandler != null)
            analyticsHandler.trackResponse(responseAction, actionType, notification);

    }

    @Override
    public void updateDailyChallengeRewards(String gems, String coins, String ucs) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric string, and all
        // three strings are parsed here before any wallet change, so one bad value leaves every
        // balance unchanged.
        int gemsToGain = Integer.parseInt(gems);
        int coinsToGain = Integer.parseInt(coins);
        int ucsToGain = Integer.parseInt(ucs);
        // Each balance is raised even when the amount is zero. Example: gems "5" with
        // getRewardCount() at 20 sets gems to 25.
        walletManager.setGems(walletManager.getRewardCount() + Integer.parseInt(gems), false);
        walletManager.setCoins(walletManager.getCoins() + Integer.parseInt(coins), false);
        walletManager.setTickets(walletManager.getCount() + Integer.parseInt(ucs), false);

        // Analytics events are sent only for amounts above zero.
        if (gemsToGain > 0) {
            GemSourceEvent event = new GemSourceEvent().setSource("daily_challenge").setAmt(Double.parseDouble(gems)).setSourceType(GemSourceEvent.SourceType.DC);
            if (analyticsHandler != null)
            analyticsHandler.trackHcSource(event, gemsToGain);

        }
        if (coinsToGain > 0) {
            // Daily challenge coins are recorded as a tournament purchase event with no bet,
            // "not-applicable" start and end dates, and a cost of 0.0.
            TournamentPurchaseEvent event = new TournamentPurchaseEvent().withAmt(Double.valueOf(coinsToGain)).withTnmtBet((Integer)null).withTnmtEndDt("not-applicable").withTnmtStartDt("not-applicable")
                    .withSourceType(TournamentPurchaseEvent.SourceType.DC).withSource("daily_challenge").withCost(0.0);
            if (analyticsHandler != null)
            analyticsHandler.trackTcSource(event, coinsToGain);
        }
        if (ucsToGain > 0) {
            // getCount() is read here after setTickets has already run.
            CurrencyGainEvent event = new CurrencyGainEvent().setSource("daily_challenge").setAmt(Double.parseDouble(ucs)).setSourceType(CurrencyGainEvent.SourceType.DC).setUScBalance(walletManager.getCount());
            if (analyticsHandler != null)
                analyticsHandler.trackScSource(event, ucsToGain);
        }
    }

    @Override
    public void displayScene(Class<? extends IRoutable> klass, Bundle args) {
        router.displayScene(klass, args);
    }

    @Override
    public void onTournamentRewardClaim(String coins, String gems, String tournName, String topicSlug, String xp, String source) {
        // A null amount string counts as zero. Unlike updateDailyChallengeRewards, balances change
        // only for positive amounts, and a missing source falls back to "tournament_reward".
        int gemsToGain = 0;
        int coinsToGain = 0;
        if (gems != null) {
            gemsToGain = Integer.parseInt(gems);
        }
        if (coins != null) {
            coinsToGain = Integer.parseInt(coins);
        }
        if (gemsToGain > 0) {
            walletManager.setGems(walletManager.getRewardCount() + gemsToGain, false);
            GemSourceEvent event = new GemSourceEvent().setSource(source != null ? source : "tournament_reward").setAmt(Double.valueOf(gemsToGain)).setSourceType(GemSourceEvent.SourceType.PV_P);
            if (analyticsHandler != null)
                analyticsHandler.trackHcSource(event, gemsToGain);
        }
        if (coinsToGain > 0) {
            walletManager.setCoins(walletManager.getCoins() + coinsToGain, false);
            // Unlike the daily challenge event, cost is null and the tournament name is attached.
            TournamentPurchaseEvent event = new TournamentPurchaseEvent().withAmt(Double.valueOf(coinsToGain)).withTnmtBet((Integer)null).withTnmtEndDt("not-applicable").withTnmtStartDt("not-applicable")
                    .withSourceType(TournamentPurchaseEvent.SourceType.PV_P).withSource(source == null ? "tournament_reward" : source).withCost((Double)null).withTnmtName(tournName);
            if (analyticsHandler != null)
                analyticsHandler.trackTcSource(event, coinsToGain);
        }
        try {
            // XP is added only for a known topic that is not quick play. The level index is
            // recomputed from the new total before the stats are saved back.
            TopicStats topicStats = playerManager.getPlayerTopicData(topicSlug);
            if (topicStats != null && !topicStats.isQuickPlay()) {
                // parseInt is evaluated before the sum is stored. A null or non-numeric xp
                // therefore throws before totalXp changes, and the empty catch leaves the stats
                // untouched.
                topicStats.totalXp += Integer.parseInt(xp);
                topicStats.xpLevel.level = levelCalculator.getLevelIndex(topicStats.totalXp);
                playerManager.updatePlayerTopicData(topicStats);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sorts ranks into buckets: 51–100 gives LEADER_BOARD_100, 11–50 gives LEADER_BOARD_50, 4–10
     * gives LEADER_BOARD_10 and 1–3 gives LEADER_BOARD_TOP. A rank of 7 lands in LEADER_BOARD_10,
     * while 0, negatives or anything above 100 return null.
     */
    private NotificationResponseEvent.ActionType getLeaderboardBucket(Leaderboard leaderboard) {
        NotificationResponseEvent.ActionType type = null;
        if (leaderboard.playerRank <= 100 && leaderboard.playerRank > 50) {
            type = NotificationResponseEvent.ActionType.LEADER_BOARD_100;
        } else if (leaderboard.playerRank <= 50 && leaderboard.playerRank > 10) {
            type = NotificationResponseEvent.ActionType.LEADER_BOARD_50;
        } else if (leaderboard.playerRank <= 10 && leaderboard.playerRank > 3) {
            type = NotificationResponseEvent.ActionType.LEADER_BOARD_10;
        } else if (leaderboard.playerRank <= 3 && leaderboard.playerRank > 0) {
            type = NotificationResponseEvent.ActionType.LEADER_BOARD_TOP;
        }
        return type;
    }

    @Override
    public void viewPlayerProfile(SocialPushMatchPopupNotification popupNotification) {
        try {
            // Same flow as showTopicPage, but opens the player's profile with the
            // BOTH_WITH_ANIMATION navigator; any exception is caught and nothing is logged.
            analyticsHandler.trackNotificationFromIds(null, null, null, NotificationEvent.NotificationAction.TAP, NotificationEvent.NotificationOrigin.POP_UP, null);
            this.trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
            if (router.getDisplayedScene().equals(TopicScene.class))
                router.dismissFullScreenPopup();
            router.displayScene(ProfileScene.class, bundler.createPlayerBundle(popupNotification.getPlayerId()), Router.Navigators.BOTH_WITH_ANIMATION);
            sendSocialReactedAnalytics(popupNotification.getRequest());
        } catch (Exception e) {

        }
    }

    // The first path segment names the link type, the second holds its id.
    private void handleDeepLink(Uri deeplink, String[] deeplinkSegments) {
        // Index 0 is the empty string before the path's leading slash, so the type sits at index
        // 1. Only "events" is handled, and any other type leaves the screen unchanged.
        String eventType = deeplinkSegments[1];
        switch (eventType) {
            case "events":
                String eventId = deeplinkSegments[2];
                if (router.getDisplayedScene().equals(TopicScene.class))
                    router.dismissFullScreenPopup();
                // Opens the comments scene for the event id, with null as the second argument, and
                // flags it as reached from a deep link.
                router.displayScene(CommentsScene.class, addDeepLinkFlag(CommentsHandler.createArguments(eventId, null)));
                break;
        }
    }

    protected Bundle addDeepLinkFlag(Bundle bundle) {
        // Modifies the given bundle in place and returns it, so it can wrap a bundle expression
        // inline.
        bundle.putBoolean("is_deep_linking", true);
        return bundle;
    }

    @Override
    public void receivedSocialPN(SocialPushMatchPopupNotification socialPushPopup) {
        NotificationReceiptEvent.ActionType actionType = null;
        // Uses the same type strings and rank buckets as sendSocialReactedAnalytics, but with
        // receipt-event types; an unknown type is tracked as RECEIVED with a null action type.
        if (socialPushPopup.getNotificationType().equals("social_won_trivia_match")) {
            actionType = NotificationReceiptEvent.ActionType.WON_MATCH;
        } else if (socialPushPopup.getNotificationType().equals("social_shared_wall_post")) {
            actionType = NotificationReceiptEvent.ActionType.WALL_POST;
        } else if (socialPushPopup.getNotificationType().equals("social_challenged_another_person")) {
            actionType = NotificationReceiptEvent.ActionType.CHALLENGED_FRIEND;
        } else if (socialPushPopup.getNotificationType().equals("social_unlocked_title")) {
            actionType = NotificationReceiptEvent.ActionType.WON_TITLE;
        } else if (socialPushPopup.getNotificationType().equals("social_earned_achievement")) {
            actionType = NotificationReceiptEvent.ActionType.WON_ACHIEVEMENT;
        } else if (socialPushPopup.getNotificationType().equals("social_leaderboard_top")) {
            actionType = getNotificationLeaderboardBucket(socialPushPopup.getRequest().leaderboard);
        } else if (socialPushPopup.getNotificationType().equals("social_news_feed_post")) {
            actionType = NotificationReceiptEvent.ActionType.WALL_POST;
        } else if (socialPushPopup.getNotificationType().equals("social_changed_profile_picture")) {
            actionType = NotificationReceiptEvent.ActionType.WALL_POST;
        } else if (socialPushPopup.getNotificationType().equals("social_changed_wallpaper")) {
            actionType = NotificationReceiptEvent.ActionType.WALL_POST;
        }
        analyticsHandler.trackReceipt(NotificationReceiptEvent.ReceiptStatus.RECEIVED, actionType, socialPushPopup);
    }

    /**
     * Same rank ranges as getLeaderboardBucket, returning the receipt-event enum instead.
     */
    private NotificationReceiptEvent.ActionType getNotificationLeaderboardBucket(Leaderboard leaderboard) {
        NotificationReceiptEvent.ActionType type = null;
        if (leaderboard.playerRank <= 100 && leaderboard.playerRank > 50) {
            type = NotificationReceiptEvent.ActionType.LEADER_BOARD_100;
        } else if (leaderboard.playerRank <= 50 && leaderboard.playerRank > 10) {
            type = NotificationReceiptEvent.ActionType.LEADER_BOARD_50;
        } else if (leaderboard.playerRank <= 10 && leaderboard.playerRank > 3) {
            type = NotificationReceiptEvent.ActionType.LEADER_BOARD_10;
        } else if (leaderboard.playerRank <= 3 && leaderboard.playerRank > 0) {
            type = NotificationReceiptEvent.ActionType.LEADER_BOARD_TOP;
        }
        return type;
    }

    private void trackAcceptance(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification) {
        if (popupNotification instanceof GPNSMessagePopupNotification) {
            analyticsHandler.trackPopup(BannerResponse.ACCEPT, EventType.GPNS_SIMPLE_MESSAGE);
        } else if (popupNotification instanceof TournamentRewardClaimPopup) {
            // Tournament reward cards record a SHARE response rather than ACCEPT.
            analyticsHandler.trackPopup(BannerResponse.SHARE, EventType.TOURNAMENT_REWARD_EARNED);
        }
    }

    @Override
    public void markAsRead(String id) {
        // Passes the id straight to the notification manager; this class keeps no read state of
        // its own.
        notificationManager.markNotificationAsRead(id);
    }
}
