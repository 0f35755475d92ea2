package app.events;

import com.solvotec.logic.game.ScoreCalculator;

/**
 * Keeps running score totals for both sides of a match. For each answer event it adds
 * ScoreCalculator's result for the event's round, correctness and answer time to the matching
 * side.
 */
public class ScoreTracker {

    private int playerScore;
    private int opponentScore;

    public int getPlayerScore() {
        return playerScore;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public void addRoundScore(MatchEvent event) {
        // All other event types leave both totals unchanged.
        switch (event.type) {
            case PLAYER_ANSWERED:
                playerScore += computeRoundScore(event);
                break;
            case OPPONENT_ANSWERED:
                opponentScore += computeRoundScore(event);
                break;
        }
    }

    private int computeRoundScore(MatchEvent event) {
        return ScoreCalculator.calculateScore(
                event.index,
                event.details.correct,
                event.details.answer.answerTime);
    }

}
