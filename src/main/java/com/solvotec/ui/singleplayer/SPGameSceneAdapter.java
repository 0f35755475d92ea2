/*
 * Calls the game logic makes into the single-player scene: starting rounds, showing questions and
 * answers, opening and closing the answer period, reporting each result, switching among the
 * match, next-question, answer-incorrect and curveball screens, listing friend high scores, and
 * shutting the scene down. SPGameScene implements it and passes itself to the handler with
 * onAddScene.
 */
package com.solvotec.ui.singleplayer;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.game.entity.Question;
import com.solvotec.ui.singleplayer.entity.FriendHighScore;
import com.solvotec.ui.singleplayer.entity.SPGameSetup;

import java.util.List;

public interface SPGameSceneAdapter extends BaseSceneAdapter {

    void startRound(int roundNumber, long sectondsToScore, boolean levelingUp);
    void showQuestion(Question question);
    void showAnswers();
    void answerPeriodStarted();
    void answerPeriodEnded();
    void setPlayerResult(boolean playerCorrect, int playerScore, Integer playerAnswerIndex);
    void showCorrectAnswer(int answerIndex);
    void showMatchScene(SPGameSetup spGameSetup);
    void showNextQuestionScene();
    void showAnswerIncorrectScene();
    void showCurveballScene();
    void shutdownSinglePlayerGameScene();
    void showFriendNames(List<FriendHighScore> friendNames);
}
