/*
 * Handles the accept and dismiss buttons on the home-screen challenge card. Accepting first checks
 * the player's charge balance: if it is too low, an upsell popup opens; otherwise the challenge is
 * accepted and the game scene opens. Both the accept path and the dismiss path emit a tick on
 * actionSubject, cancel the system notification and send an analytics event on a pool thread. That
 * event waits for an asynchronous topic lookup before it is sent.
 */
package com.solvotec.logic.solvotec;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvotec.Tracker;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.notifications.NotificationAnalyticsHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.card.notification.BaseHomeChallengeCardHandler;
import com.solvotec.ui.card.notification.entity.HomeChallengeUi;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellType;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import app.events.NotificationEvent;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class HomeChallengeCardHandler extends BaseHomeChallengeCardHandler {

    /**
     * Seeded with a placeholder object, so a new subscriber receives one emission at once and then
     * one more for each accept (when the balance suffices) or dismiss.
     */
    private final BehaviorSubject<Object> actionSubject = BehaviorSubject.create(new Object());

    private final NotificationManager notificationManager;
    private final TrackingRouterWrapper routerWrapper;
    private final TrackingNavigationInfo navigationInfo;
    private final android.app.NotificationManager androidNotificationManager;
    private final Tracker tracker;
    private final TopicForTrackingHelper topicTrackingHelper;
    private final NotificationAnalyticsHelper notificationAnalyticsHelper;
    private final WalletManager walletManager;
    private final PlayerManager playerManager;
    private static final String LOG_TAG = HomeChallengeCardHandler.class.getSimpleName();

    /**
     * A cached pool grows threads as needed, so tracking work never waits for the button handlers
     * and never blocks them.
     */
    private ExecutorService executor;

    @Inject
    public HomeChallengeCardHandler(NotificationManager notificationManager, TrackingRouterWrapper
      routerWrapper, TrackingNavigationInfo navigationInfo, android.app.NotificationManager
      androidNotificationManager, final Tracker tracker, TopicForTrackingHelper
      topicTrackingHelper, NotificationAnalyticsHelper notificationAnalyticsHelper, PlayerManager
      playerManager, WalletManager walletManager) {
        this.notificationManager = notificationManager;
        this.routerWrapper = routerWrapper;
        this.navigationInfo = navigationInfo;
        this.androidNotificationManager = androidNotificationManager;
        this.tracker = tracker;
        this.topicTrackingHelper = topicTrackingHelper;
        this.notificationAnalyticsHelper = notificationAnalyticsHelper;
        this.playerManager = playerManager;
        this.walletManager = walletManager;
        this.executor = Executors.newCachedThreadPool();
    }

    @Override
    public void onAccept(final HomeChallengeUi homeChallengeUi) {
        // The upsell only applies when charges are enabled; for example, a balance of 2 against an
        // energy cost of 5 opens the popup. In that case nothing is tracked, emitted, accepted or
        // cancelled, and the challenge card stays pending.
        if(playerManager.isChargeEnabled() && walletManager.getCharges().getBalance() < playerManager.getChargeEnergy()){

            // The upsell scene reads its type from the bundle, so the charge variant is chosen by
            // this integer value.
            Bundle bundle = new Bundle();
            bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Charge.getValue());
            UpsellPopUpScene.FullScreen fullScreenPopup = new UpsellPopUpScene.FullScreen(bundle);
            routerWrapper.showFullScreenPopup(fullScreenPopup);
        }else {
            // Tracking is queued before the navigation below, but it runs on another thread, so
            // the scene and tab it records may be read after the game scene has already been
            // displayed.
            trackInBackground(homeChallengeUi, NotificationEvent.NotificationAction.TAP);
            actionSubject.onNext(new Object());
            notificationManager.challengeWillBeAccepted(homeChallengeUi.gameId);
            // Cancelling requires the same tag and id that were used when the notification was
            // posted; if either differs, the system notification stays visible.
            androidNotificationManager.cancel("challenge_request", 0);
            // Resets the record of the scene the last game started from before the new game scene
            // is pushed.
            navigationInfo.setLastGameStartedScene(NavigationInfo.SceneType.NO_SCENE);
            routerWrapper.displayScene(
              GameScene.class, GameHandler.topicGameBundle(homeChallengeUi.topicSlug,
                homeChallengeUi.opponentId,
                homeChallengeUi.gameId));
        }
    }

    @Override
    public void onDismiss(final HomeChallengeUi homeChallengeUi) {
        // Dismissal skips the charge check entirely, so a challenge can always be rejected
        // whatever the balance.
        trackInBackground(homeChallengeUi, NotificationEvent.NotificationAction.REJECT);
        actionSubject.onNext(new Object());
        androidNotificationManager.cancel("challenge_request", 0);
        notificationManager.rejectChallenge(homeChallengeUi.gameId);
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot push values into the subject.
     */
    public Observable<Object> getActionSubject() {
        return actionSubject;
    }

    protected void trackInBackground(final @NotNull HomeChallengeUi
      homeChallengeUi, final @NotNull NotificationEvent.NotificationAction action) {
        // The Runnable captures the card and the action, so each task reports exactly the tap that
        // queued it.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                trackAction(homeChallengeUi, action);
            }
        });
    }

    protected void trackAction(@NotNull final HomeChallengeUi homeChallengeUi, @NotNull
      NotificationEvent.NotificationAction action) {
        // Scene and tab are read when the task runs on the pool thread, not at tap time; the fixed
        // not-applicable ids mark fields this card has no value for.
        final NotificationEvent event = new NotificationEvent()
          .withCurrentScene(navigationInfo.getValue())
          .withCurrentTab(navigationInfo.getCurrentTabName())
          .withAction(action)
          .withFeedItemId("not-applicable")
          .withNotificationType("challenge_request")
          .withNotificationOrigin(NotificationEvent.NotificationOrigin.QUIZ_UP_TAB)
          .withNotificationId("not-applicable")
          .withNotificationView(NotificationEvent.NotificationView.NOT_APPLICABLE)
          .withRelationWithPerson(notificationAnalyticsHelper
            .followStatusOfPlayer(homeChallengeUi.opponentId))
          .withRelationWithTopic(notificationAnalyticsHelper
            .followStatusOfTopic(homeChallengeUi.topicSlug))
          .withTopic(homeChallengeUi.topicSlug)
          .withPersonId(homeChallengeUi.opponentId)
          .withTimeSinceCreated(secondsSince(homeChallengeUi.created));

        // The event is sent only if the topic lookup succeeds; on error it is logged and dropped.
        // On success, the topic's language and type are added.
        topicTrackingHelper.trackTopic(homeChallengeUi.topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic topic) {
                event.withTopicLanguage(topic.language);
                event.withTopicType(topic.getNotificationTopicType());
                tracker.trackEvent(EventNames.NOTIFICATION, event);
            }

            @Override
            public void onTrackingError(Throwable error) {
                Log.w(LOG_TAG, "Could not track notification analytics event", error);
            }
        });
    }

    protected int secondsSince(@NonNull Date created) {
        long timeSinceEvent = new Date().getTime() - created.getTime();
        // Milliseconds are divided as a double and rounded to the nearest second: 2,499 ms gives 2
        // and 2,500 ms gives 3, and a creation date in the future gives a negative count.
        return (int) Math.round(timeSinceEvent / 1000D);
    }

}
