/*
 * Defines what the single-player game scene must offer its handler: showing questions, answers and
 * scene changes, running round and answer-period animations, and updating scores, rankings, gems,
 * wildcards and the store. It also covers showing dialogs and popup notifications. Through
 * InterstitialAdPresenter and FeedAdPresenter it also serves as the presenter for those ad kinds.
 * The handler interface in this package carries the opposite direction, from scene to logic, and
 * some calls pair across the two, such as onCurrencyInsufficientResponse, which both declare with
 * the same signature.
 */
package com.solvotec.ui.singleplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.events.EquippedQuizzyAndBuff;
import app.events.FollowerScore;
import app.events.StoreProduct;

import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.service.model.singleplayer.api.response.BRTWrongAnswerResponse;
import com.solvotec.service.model.singleplayer.api.response.WrongAnswerResponse;
import com.solvotec.ui.ads.FeedAdPresenter;
import com.solvotec.ui.ads.InterstitialAdPresenter;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.RetryDialog;
import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.rankings.entity.TournamentRankingData;

import java.util.ArrayList;
import java.util.List;

public interface SinglePlayerGameSceneAdapter extends BaseSceneAdapter, InterstitialAdPresenter, FeedAdPresenter {
    Context getActivityContext();
    void showSolvoTecDialog(AbstractSolvoTecDialog singleplayerGameAbortedWarningDialog);
    void showQuestion(QuestionUi question);
    void showAnswers();
    void flipOnly();
    void showNextQuestionSceneAndAnimateTubeMap(boolean animateTubeMap);
    void continueToMatchSceneWithoutAnimatingTubemap();
    void continueToMatchScene(boolean animateTubeMap);
    void startRound(int roundNumber, long roundStartSync);
    /**
     * Regular and tournament rankings arrive in separate lists of their own row types, through
     * separate methods.
     */
    void setRankings(List<RankingData> rankings);
    void setTournamentRankings(List<TournamentRankingData> tournamentRankings);
    long getTotalTime();
    void updateCurrentScoreValue(int score);
    void setStore(ArrayList<StoreProduct> productsList);
    void animateLevelingUp();
    void animateGemsFromInventoryToContinue(int gemsOwned);
    void animateGemsFromInventoryToShuffle(int gemsOwned);
    void answerPeriodEnded();
    void answerPeriodStarted();
    void closeSceneBeforeMatchBegan();
    void loadProfilePictureInTubeMap(String correctId, String profilePictureUrl);
    void showCorrectAnswer(int answerIndex);
    /**
     * showULP is overloaded, so the static type of the response chooses between the
     * WrongAnswerResponse and BRTWrongAnswerResponse variant at compile time.
     */
    void showULP(WrongAnswerResponse wrongAnswerResponse);
    void showULP(BRTWrongAnswerResponse wrongAnswerResponse);
    void showWrongAnswerScene(boolean isBrt);
    void showLoadingScene();
    void animateOnExitingGame();
    void showMileStoneScene();
    void showWildcardScene();
    void showStartGameScene(String timeLeftForNextGame, String numberOfgemssOwned);
    boolean isBRTScene();
    /**
     * Takes the same two String parameters as showStartGameScene, so the caller turns the time
     * left and gem count into text before the call.
     */
    void StartBRTGameScene(String timeLeftForNextGame, String numberOfgemssOwned);
    void onRevive();
    void showNextQuestionScene();
    void addToLoadingQuestionProgress();
    void hideLoadingScene();
    void showBRTGameOverScene();
    void updateWildcards();
    void initProgressWidgetsStartingOnRound(int currentRound);
    void showEndGameScene();
    void setPlayerHighScore(int highScore);
    /**
     * userHighScore is a boxed Integer and may be null, unlike the primitive score.
     */
    void setPlayerResult(boolean winnerIsYou, int score, Integer userHighScore);
    void showFriendNames(List<FollowerScore> friends);
    void showEquippedBuff(EquippedQuizzyAndBuff equippedQuizzyAndBuff);
    void onCurrencyInsufficientResponse(PurchasePopupListener.PopupAction originAction, String productId);
    void setXp();
    void showRetryRequestDialog(RetryDialog.RequestType sendAnswersRequest);
    void showMatchErrorScene();
    void stopWildCardAnimation();
    void updateInventoryInWildCardScene(int numberOfGemsOwned);
    /**
     * Both popup methods accept any PopupNotification typed by a RecyclerView.ViewHolder subclass,
     * so one instance can be shown and later removed through the same type.
     */
    void showPopupNotification(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification);
    void removePopupNotification(PopupNotification<? extends RecyclerView.ViewHolder> leaveMatchPopupNotification);
    void setRewardedAdAvailable(boolean isActive);
    void setPackCompleted(boolean wasSuccessPopupShown, int gemsEarned, int packCompletedValue);
    void enableWrongAnswerSceneButtonsAfterAdFailure();
    void showRetryShuffleRequestDialog();
}
