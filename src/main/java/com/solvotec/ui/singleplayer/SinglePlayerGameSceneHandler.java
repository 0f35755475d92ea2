/*
 * Defines the calls the single-player game scene makes into its game logic: lifecycle and answer
 * events, retries after failed requests, purchases, wildcards, consumables and continuing after a
 * wrong answer. Its getters give the scene game state such as costs, progress, gem counts and
 * results. It is typed on SinglePlayerGameSceneAdapter, the view side it talks back to, and
 * onCreateScene hands that adapter over.
 */
package com.solvotec.ui.singleplayer;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import app.events.ConsumableConfig;
import app.events.EquippedQuizzyAndBuff;
import app.events.LevelProgress;
import app.events.ProductType;

import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.core.dialog.RetryDialog;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.singleplayer.entity.WildCardDataUi;
import com.solvotec.ui.singleplayer.entity.other.GameResult;

import org.jetbrains.annotations.NotNull;

public interface SinglePlayerGameSceneHandler extends BaseSceneHandler<SinglePlayerGameSceneAdapter> {

    /**
     * The adapter must be non-null per its annotation; the two Bundles carry no such mark.
     */
    void onCreateScene(@NotNull SinglePlayerGameSceneAdapter sceneAdapter, Bundle savedInstanceState, Bundle arguments);
    void onMatchScenePrepared();
    void onPlayerAnswered(long answerTime, int answerIndex);
    void onPlayerRequestingCancel();
    void onPlayerEndedGame();
    void onSinglePlayerGameFinished();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    int getQuestionsLoadingProgress();
    int getQuestionProgressNumber();
    LevelProgress getULP();
    String getResultString();
    String getLocale();
    boolean isAutoPlayEnabled();
    void getGlobalLeaderBoard();
    String getCorrectAnswerId();
    int getPackSize();
    int getRestartCost();
    int getShuffleCost();
    WildCardDataUi getWildcardUiData();
    void setWildcardIndex(int wildcardIndex);
    void retryCreateGameOnError();
    void onShuffleRetry();
    void retryDialogRequest(RetryDialog.RequestType sendAnswersRequest);
    void onCurrencyInsufficientResponse(PurchasePopupListener.PopupAction originAction, String productId);
    void retryPackCompletedEvent();
    /**
     * The source is the MB_SOURCE_TYPE enum nested in SinglePlayerGameScene, which ties this
     * contract to that class.
     */
    void showMisteryBoxes(boolean fromWildcard, SinglePlayerGameScene.MB_SOURCE_TYPE sourceType);

    ConsumableConfig getRightAnswerConsumableData();

    ConsumableConfig getTwoChoiceConsumableData();
    ConsumableConfig getFiftyFiftyConsumableData();

    GameResult getGameResult();

    int getGameXP();

    boolean didPassHighScore();

    boolean didPassHighScoreForFirstTime();

    boolean isRewardedAdReady();

    String getMotivationalStartMessage();
    int getNumberOfGemsOwned();

    boolean onShuffleClicked();
    void onPlayerCancelledGame();

    boolean isConsumablesAvailable();

    void onConsumableWidgetClicked(String consumableId, long startTime);

    int getContinueCost();

    EquippedQuizzyAndBuff getEquippedQuizzyAndBuff();

    /**
     * final on interface parameters has no effect on implementations, which may drop it.
     */
    void onBuyProduct(final String productId, final ProductType type);
    /**
     * Returns a boxed Boolean, so callers must allow for null as well as true and false.
     */
    Boolean restartBRT();
    int getBRTQuestionsCount();

    boolean payToContinue(final ProductType productType);
    TopicUi getTopicUiData();

    void continueWithAd();

    boolean isRemoveAdsPurchased();

    void continueAfterWrongAnswer(boolean isBrt);

    void queryPersistentBanner(MoPubBannerAdViewContainer persistentBannerContainer);

    boolean shouldContinueToWildcardScene();

    int getGemsOwned();

    String getInbetweenQuestionsText();

    /**
     * Returns an Android ServiceConnection, the object used when binding to a service.
     */
    ServiceConnection getPurchaseServiceConnection();
}
