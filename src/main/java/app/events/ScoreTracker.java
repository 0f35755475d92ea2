package app.events;

import com.solvotec.logic.game.ScoreCalculator;

/**
 * Keeps a running total for each side from answer events. Other event types leave both scores
 * unchanged.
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

    public void addRoundScore(GameEvent3 event) {
        switch (event.type) {
            case PLAYER_ANSWERED:
                playerScore += computeRoundScore(event);
                break;
            case OPPONENT_ANSWERED:
                opponentScore += computeRoundScore(event);
                break;
        }
    }

    /**
     * Scores from the round index, correctness and answer time.
     */
    private int computeRoundScore(GameEvent3 event) {
        return ScoreCalculator.calculateScore(
                event.index,
                event.details.correct,
                event.details.answer.answerTime);
    }

}
