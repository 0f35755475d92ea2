/*
 * Declares what a match screen exposes to its controller. It covers setting the player, opponent,
 * topic, scores, maximum score and number of rounds, starting rounds and showing questions,
 * marking answer buttons for both sides, reporting the match result, and reading or writing
 * consumable and gem counters.
 */
package com.solvotec.ui.game.fragment;

import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.widget.AnswerButton;

import app.events.ConsumableType;
import app.events.EquippedQuizzyAndBuff;

/**
 * Public interface for the MatchScene.
 *
 */
public interface MatchSceneAdapter {
    void setPlayer(PlayerUi player);

    void setOpponent(Opponent opponent);

    void setPlayerScore(int newScore);

    void setOpponentScore(int newScore);

    void setTopic(final TopicUi topicUi, final boolean isTournament);

    void setMaxScore(int topScore);

    void setNumberOfRounds(int numberOfRounds);

    /**
     * Takes the round number, a time limit as a long, and two flags for the round's answering
     * mode.
     */
    void beginRound(int roundNumber,
                    long timeLimitInMilliSeconds,
                    boolean isSingleResponseQuestion,
                    boolean isAutoAnswered);

    void showQuestion(QuestionUi question);

    void setPlayerAnswerButtonIndicator(int buttonId, AnswerButton.IndicatorStatus indicatorStatus);

    void setOpponentAnswerButtonIndicator(int buttonId, AnswerButton.IndicatorStatus indicatorStatus);

    void answerPeriodStarted();

    void showAnswers();

    void showCorrectAnswer(int correctAnswerId);

    void answerPeriodEnded();

    void setFiftyFiftyGemCount(int gemsCount);

    void setTwoPicksGemCount(int gemsCount);

    void setIsAutoPlayEnabled(boolean autoPlayEnabled);

    void matchEnded(Result.State result);

    void stopParticleEmission();

    void backButtonPressed();

    void setBuffConsumableData(EquippedQuizzyAndBuff playerBuffData);

    /**
     * The counts are boxed Long values, so the type admits null. How null is treated is up to each
     * implementation.
     */
    void setConsumableDataByType(ConsumableType type, Long owned, Long usedThisMatch, Long totalGemsSpentForEquippedType);

    int getTotalConsumableUsageCount();

    void setTotalConsumableUsageCount(int totalConsumableUsageCount);

    int getTotalGemsSpentForFiftyConsumable();

    int getTotalGemsSpentForTwoPicksConsumable();

}
