/*
 * Asks the tournament reward service for rewards and shows a claim popup for each unclaimed one.
 * shouldTournamentEnable is the gate: it needs a player id and at least TIME_LOCK_MILLIS since the
 * last request. showTournamentClaimPopup sets that time before it sends the request, so the gate
 * closes whether or not the request succeeds, and resetTimeLock reopens it. Results arrive on the
 * @MainScheduler scheduler, where showPopup hands each popup to the popup layer.
 */
package com.solvotec.logic.tournament;

import android.app.Activity;
import android.util.Log;

import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.permissions.TournamentRewardClaimPopupListener;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournamentreward.api.TournamentRewardService;
import com.solvotec.service.model.tournamentreward.api.response.TournamentRewardResponse;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.TournamentRewardClaimPopup;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.TournamentReward;
import rx.Scheduler;
import rx.functions.Action1;

/**
 * Asks the server for tournament rewards not yet claimed, at most once a minute unless the time
 * lock is reset, and shows a claim popup for each.
 */
@Singleton
public class TournamentRewardManager implements TournamentRewardAdapter {

    private static final String TAG = "TournamentRewardManager";
    /**
     * 60 * 1000 = 60000 ms, one minute.
     */
    static final long TIME_LOCK_MILLIS = 60 * 1000;

    private final TournamentRewardService tournamentRewardService;
    private final PopupNotificationsLayerAdapter popupLayerAdapter;
    private final PopupNotificationsListHandler popupListHandler;
    private final TournamentRewardClaimPopupListener claimPopupListener;
    private final PlayerManager playerManager;
    private final PictureChooser pictureChooser;
    private final Activity activity;
    private final Scheduler scheduler;
    /**
     * Null means no request has been made yet, or the lock was reset. The boxed Long is what lets
     * null mean this.
     */
    private Long lastCheckTime;

    @Inject
    public TournamentRewardManager(TournamentRewardService tournamentRewardService,
                                   PopupNotificationsLayerAdapter popupLayerAdapter,
                                   PopupNotificationsListHandler popupListHandler,
                                   TournamentRewardClaimPopupListener claimPopupListener,
                                   PlayerManager playerManager, PictureChooser pictureChooser, Activity activity,
                                   @MainScheduler Scheduler scheduler) {
        this.tournamentRewardService = tournamentRewardService;
        this.popupLayerAdapter = popupLayerAdapter;
        this.popupListHandler = popupListHandler;
        this.claimPopupListener = claimPopupListener;
        this.playerManager = playerManager;
        this.pictureChooser = pictureChooser;
        this.activity = activity;
        this.scheduler = scheduler;
    }

    @Override
    public boolean shouldTournamentEnable() {
        // With lastCheckTime 10000, a call at 69999 gives 59999 < 60000, so false; a call at 70000
        // gives true. Without a player id the result is always false.
        return playerManager.getMyId() != null
                && (lastCheckTime == null || System.currentTimeMillis() - lastCheckTime >= TIME_LOCK_MILLIS);
    }

    @Override
    public void resetTimeLock() {
        lastCheckTime = null;
    }

    @Override
    public void showTournamentClaimPopup() {
        // The time is set before the request goes out, so a second call within a minute is gated
        // even while the first is still in flight or after it has failed.
        lastCheckTime = System.currentTimeMillis();
        // observeOn delivers both callbacks on the main scheduler, where the popup layer is
        // touched.
        tournamentRewardService.getTournamentRewardStatus()
                .observeOn(scheduler)
                .subscribe(new Action1<TournamentRewardResponse>() {
                    @Override
                    public void call(TournamentRewardResponse response) {
                        // A null response or a null list shows nothing and reports no error.
                        if (response == null || response.tournamentRewards == null) return;
                        for (TournamentReward reward : response.tournamentRewards) {
                            // One popup per unclaimed reward, in list order; claimed rewards are
                            // skipped.
                            if (!reward.claimed) showPopup(reward);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. The lock stays set, so no new request passes the
                        // gate for a minute unless resetTimeLock is called.
                        Log.e(TAG, "Could not load tournament rewards", throwable);
                    }
                });
    }

    private void showPopup(TournamentReward reward) {
        // With no player loaded, the icon URL is null.
        String iconUrl = playerManager.getPlayer() != null ? pictureChooser.resolveOffer(playerManager.getPlayer()) : null;
        popupLayerAdapter.showCard(new TournamentRewardClaimPopup(reward.topicName, reward.tournamentName,
                reward.coinvalue, reward.gemvalue, reward.xpvalue, iconUrl, popupListHandler, playerManager.getMyId(),
                null, reward.tournamentCrown, claimPopupListener, activity, reward.tournamentLaurel,
                reward.tournamentType));
    }
}
