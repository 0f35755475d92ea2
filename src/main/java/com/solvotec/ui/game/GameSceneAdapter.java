/*
 * Declares the calls a game scene answers; GameSceneHandler is typed to this interface. The calls
 * cover showing questions, answers and the correct answer, starting rounds, reporting player and
 * opponent results, pre-match animation events and answer periods. Others end the match and finish
 * it with a result intent, and report consumable use and gems spent. It also inherits the
 * interstitial ad presenter and base scene adapter contracts.
 */
package com.solvotec.ui.game;

import android.app.Activity;
import android.content.Intent;

import com.solvotec.ui.ads.InterstitialAdPresenter;
import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.game.entity.GameSetup;
import com.solvotec.ui.game.entity.PreMatchEvent;
import com.solvotec.ui.game.entity.QuestionUi;

@SuppressWarnings("unused")
public interface GameSceneAdapter extends InterstitialAdPresenter, BaseSceneAdapter {

    public void showQuestion(QuestionUi question);

    /**
     * Takes a position in the shown question's answers, not the correctAnswerId string that
     * QuestionUi carries.
     */
    public void showCorrectAnswer(int correctAnswerIndex);

    public void startRound(int roundIndex, long timeInMillis, boolean isQuiz, boolean useRotation, boolean ignoreFaceProgress);

    public void setTournament(boolean tournamentStatus);

    public boolean getTournamentStatus();

    public void setIsQuickPlay(boolean value);

    /**
     * xp is boxed and may be null, while won and score are primitives.
     */
    public void setPlayerResult(boolean won, int score, Integer xp);

    public void setOpponentResult(boolean won, int score, Integer xp);

    void showMatchScene(GameSetup gameSetup);

    public void finishGameWithResult(int result, Intent intent);

    public void answerPeriodStarted();

    public void answerPeriodEnded();

    public void matchEnded(Result.State result);

    public void shutdownGameScene();

    public void turnOffMusic();

    public void onAnimationEvent(PreMatchEvent event);

    public void showAnswers();

    public void stopParticleEmission();

    public Activity getGameActivity();

    public void destroyInterstitialAd();

    public void nullifySceneAdapters();

    public int getTotalConsumableusageCount();

    public int getTotalGemsSpentForTwoPicksConsumable();

    public int getTotalGemsSpentForFiftyConsumable();
}
