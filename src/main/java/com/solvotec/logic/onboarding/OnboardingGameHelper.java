/*
 * Shows the onboarding game as a popup card: it reads one MatchupResponse from a cache under a
 * fixed key, builds an OnboardingGamePopupNotification from its game and topic, and shows it
 * through the popup layer. Right after showing the card, it tells the player service that the
 * "ftue_1" step is done. Only when that call succeeds does it update the local FTUE list in
 * PlayerManager. A failure at either step is only logged.
 */
package com.solvotec.logic.onboarding;

import app.events.IronBankCache;
import app.events.GameState;
import app.events.Topic;

import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.request.FTUERequest;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.popupnotifications.OnboardingGamePopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

import rx.Scheduler;
import rx.functions.Action1;

@Singleton
public class OnboardingGameHelper {

    /**
     * Used by the error callbacks; failures are logged here and never rethrown to callers.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final PopupNotificationsLayer popupLayer;
    private final Scheduler mainScheduler;
    private final IronBankCache<MatchupResponse> matchupCache;
    private final PlayerService playerService;
    private final PlayerManager playerManager;

    @Inject
    public OnboardingGameHelper(PopupNotificationsLayer popupLayer,
                                @MainScheduler Scheduler mainScheduler,
                                IronBankCache<MatchupResponse> matchupCache,
                                PlayerService playerService,
                                PlayerManager playerManager) {
        this.popupLayer = popupLayer;
        this.mainScheduler = mainScheduler;
        this.matchupCache = matchupCache;
        this.playerService = playerService;
        this.playerManager = playerManager;
    }

    /**
     * take(1) limits this to the first cached matchup, so later cache updates do not show the
     * popup again, but each call starts a new subscription and can show another card. subscribeOn
     * runs the subscription on the main scheduler.
     */
    public void showOnboardingGame(final boolean cancellable) {
        matchupCache.getAndListen("key_onboarding_game")
                .take(1)
                .subscribeOn(mainScheduler)
                .subscribe(new Action1<MatchupResponse>() {
                               @Override
                               public void call(MatchupResponse matchupResponse) {
                                   onMatchupLoaded(matchupResponse);
                               }

                               public void onMatchupLoaded(MatchupResponse matchupResponse) {
                                   showGameNotification(matchupResponse, cancellable);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   onError(throwable);
                               }

                               // A load failure only logs: no popup is shown and no FTUE update is
                               // sent, since both happen inside showGameNotification.
                               public void onError(Throwable error) {
                                   logger.error("Failed to show welcome game", error);
                               }
                           }
                );
    }

    /**
     * Expects matchupResponse.game and matchupResponse.topic to be non-null, because their fields
     * are read without checks. The cancellable flag is passed to the notification unchanged.
     */
    private void showGameNotification(MatchupResponse matchupResponse, boolean cancellable) {
        GameState gameState = matchupResponse.game;
        Topic topic = matchupResponse.topic;
        OnboardingGamePopupNotification popupNotification = new OnboardingGamePopupNotification(popupLayer.getPopupNotificationsListHandler(),
                gameState.id, topic.name, topic.iconUrl, topic.slug, cancellable);
        popupLayer.showNotificationCard(popupNotification);

        // Sent after the card is shown, so the popup appears even if this request fails. observeOn
        // delivers the response on the main scheduler before PlayerManager is touched.
        playerService.updateFtue(new FTUERequest("ftue_1"))
                .observeOn(mainScheduler)
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        onFtueUpdated(response);
                    }

                    public void onFtueUpdated(Response response) {
                        playerManager.updateFTUEList("ftue_1");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the local FTUE list is left as it was.
                        logger.error("Failed to update FTUE", throwable);
                    }
                });
    }
}
