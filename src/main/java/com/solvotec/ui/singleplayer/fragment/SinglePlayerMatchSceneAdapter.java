/*
 * Operations a single-player match scene exposes, registered through
 * SinglePlayerMatchSceneHandler.onAddMatch, so the host can start a round, show question and
 * answers, open and close answering and mark results.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.widget.AnswerButton;

public interface SinglePlayerMatchSceneAdapter {

    void beginRound(final int roundNumber, final long time);

    void showQuestion(final QuestionUi question);

    void answerPeriodEnded();

    void answerPeriodStarted();

    void showCorrectAnswer(final int correctAnswerId);

    void showAnswers();

    void backButtonPressed();

    void setPlayerAnswerButtonResult(final int answerButtonId, final AnswerButton.IndicatorStatus result);

}
