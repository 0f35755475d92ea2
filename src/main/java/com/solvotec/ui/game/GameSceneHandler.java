/*
 * Declares what a game scene can call on its handler; it extends BaseSceneHandler typed to
 * GameSceneAdapter, plus UserAnsweredPhoneCallListener. The methods cover scene creation, saved
 * state and activity results, minimizing, cancelling and surrender, and player answers. Others
 * track pre-match and match-up scene progress, answer tournament, wallet and gem queries, and
 * handle consumables and their tracking, billing, banner and interstitial ads, and the auto-play
 * and rank switches.
 */
package com.solvotec.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.solvotec.ui.UserAnsweredPhoneCallListener;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.game.entity.PreMatchEvent;

import app.events.EquippedQuizzyAndBuff;

public interface GameSceneHandler extends UserAnsweredPhoneCallListener, BaseSceneHandler<GameSceneAdapter> {
    boolean onPlayerMinimizedGame();

    void onPreMatchSceneProcessed();

    void onStartNow();

    /**
     * Question id and text arrive as Object, so implementations must cast or convert them;
     * answerIndex is a position in the shown answers.
     */
    void onPlayerAnswered(Object questionId, Object questionText, long questionProgress, int answerIndex);

    boolean onPlayerRequestingCancel();

    void onCreateScene(GameSceneAdapter sceneAdapter, Bundle savedInstanceState, Bundle outState);

    void onMatchUpSceneReady();

    void onMatchScenePrepared();

    PreMatchEvent peekPreMatchEvent();

    PreMatchEvent consumePreMatchEvent();

    boolean isInitialAsyncGame();

    boolean ignoreStopEvent();

    boolean isCompletingSemiAsyncGame();

    String getTopicSlug();

    String getPlayerLocale();

    boolean getTournamentStatus();

    int getPlayerTournamentCoins();

    String getEntryFee();

    int getGemsOwned();

    void setTimeWaitedForChallengeOpponent(long timWaitedForChallengeOpponent);

    boolean isBannerAdDisabled();

    void queryPersistentBanner(MoPubBannerAdViewContainer moPubBannerAdViewContainer);

    void setActivity(Activity activity);

    void enforceSurrender();

    void onTryAgainClicked();

    void updateWalletStatusToServer(String recuringMessage, int points);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    ServiceConnection getPurchaseServiceConnection();

    boolean isBillingServiceSet();

    void onSaveInstanceState(Bundle outstate);

    void destroyInterstitialAd();

    void tackGemsSpentForConsumables(int totalEntryFee, String entryPointReferer);

    void trackOnConsumablesClicked(String trackId, String consumableName, String priceValue, String periodName, String topicName, String entryPointName);

    boolean isConsumablesEnabled();

    boolean isRemoveAdsPurchased();

    void setPlayerTournamentCoinsToWallet(String tournamentCoins);

    /**
     * The three consumable counts are boxed Long, so they may be null, and unboxing a null one
     * throws NullPointerException.
     */
    Long getFiftyFiftyConsumablesOwned();

    Long getTwoPicksConsumablesOwned();

    Long getRightAnswerConsumablesOwned();

    EquippedQuizzyAndBuff getEquippedQuizzyAndBuff();

    boolean isAutoPlayEnabled();

    boolean shouldShowRank();

    void withdrawBuffConsumable();

}
