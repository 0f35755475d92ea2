/*
 * Keeps one player's score and updates coins and the latest wrong answer index on the shared game
 * object as each question is settled, called from the match logic after an answer or a timeout.
 */
package com.solvotec.logic.singleplayer;

import com.solvotec.entities.singleplayergame.SinglePlayerGame;

public class SinglePlayerGameState {

    public int score;

    protected final SinglePlayerGame game;

    public SinglePlayerGameState(SinglePlayerGame game) {
        this.game = game;
    }

    /**
     * A correct answer adds 10 points, plus curve ball coins in curve ball rounds; a wrong answer
     * or a timeout (index -1) only records the index.
     */
    public void addQuestionAnswered(boolean isCorrectAnswer, int round, int latestAnswerIndex,
                                    int curveBallIndex) {

        if (isCorrectAnswer) {
            score += calculateScoreForQuestion();
            if (game.isCurveBallRound(round))
                game.coins += game.getCoinsValueForCurveBallQuestion(curveBallIndex);
        } else {
            game.latestAnswerIndex = latestAnswerIndex;
        }
    }

    /**
     * Remove the coins needed to continue.
     */
    public void useCoinsToContinue() {
        game.coins -= game.nextWrongAnswerCoinCost;
    }

    /**
     * A fixed 10 points, so the score is always 10 times the number of correct answers.
     */
    private int calculateScoreForQuestion() {
        return 10;
    }

}
