/*
 * Calls through which a match controller drives the scene: round start, question and answer
 * display, the answer period, result indicators, the correct answer and back presses.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.game.entity.Player;
import com.solvotec.ui.game.entity.Question;
import com.solvotec.ui.widget.AnswerButton;

public interface SPMatchSceneAdapter {

	void setPlayer(Player player);

	void beginRound(int currentRound, long countDownValue);

	void showAnswers();

	void showQuestion(Question question);

	void answerPeriodStarted();

	void answerPeriodEnded();

	void setPlayerScore(int playerScore);

	void setPlayerAnswerButtonResult(int answerIndex, AnswerButton.IndicatorStatus indicatorStatus);

	void showCorrectAnswer(int correctAnswerIndex);

	void backButtonPressed();

}
