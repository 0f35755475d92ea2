/*
 * Declares a game analytics contract with three kinds of members: stage callbacks from match-up
 * through end of game, setters that collect game context such as topic, opponent, questions,
 * result and XP, and counters for answered and correct questions. The two tracking methods are
 * declared to throw Throwable, so callers must catch it or declare it.
 */
package com.solvotec.logic.game;

import com.solvotec.entities.game.Question;
import com.solvotec.logic.game.matchup.OpponentInfo;

import java.util.List;

public interface GameAnalyticsHandler {
    void onMatchUpPreamble();

    void onSearchingForOpponent();

    void onMatchBegin();

    void onEndGame();

    void setTopicName(String topicName);

    void setTopicSlug(String topicSlug);

    void setOpponentInfo(OpponentInfo opponentInfo);

    void setQuestions(List<Question> questions, int startQuestion);

    void answerCorrect();

    void questionAnswered();

    void setResult(GameResult result);

    void setGameXp(int xpGained);

    void setPlayerXpAfter(int membershipPointsAfter);

    void setNumberOfGamesPlayedInTopic(int topicGamesPlayedCount);

    void trackGameStartedEvent() throws Throwable;

    void trackGameEndedEvent() throws Throwable;

    void setMatchLogic(Object matchLogic);

    /**
     * Possible outcomes passed to setResult, covering wins, losses, draws, surrenders by either
     * side, network errors and an opponent who has not finished.
     */
    enum GameResult {
        WON,
        LOST,
        DRAW,
        SURRENDERED,
        OPPONENT_SURRENDERED,
        NETWORK_ERROR,
        OPPONENT_NOT_FINISHED
    }

}
