package com.solvotec.logic.game;

/**
 * Calculates the score for a single question from its correctness and response time.
 * A correct answer scores 10 points plus one point for each whole unit of response time below 10;
 * the question at bonusIndex is multiplied by multiplier. A wrong answer scores nothing.
 */
public final class ScoreCalculator {

    public static void configure(int basePoints, int multiplier, int bonusIndex) {
        ScoreCalculator.basePoints = basePoints;
        ScoreCalculator.multiplier = multiplier;
        ScoreCalculator.bonusIndex = bonusIndex;
    }

    public static int basePoints = 160;
    public static int multiplier = 2;
    public static int bonusIndex = 7;

    /**
     * questionIndex is compared to bonusIndex exactly. responseTime has no upper bound.
     */
    public static int calculateScore(final int questionIndex, final boolean correct, final double responseTime) {

        // Runs before the correctness check, so a negative time is rejected even for a wrong
        // answer.
        if (responseTime < 0.0) {
            throw new IllegalArgumentException("Response time cannot be negative");
        }

        if (!correct) {
            return 0;
        }

        // For example, 3.7 gives 10 - 3 + 10 = 17, doubled to 34 at the bonus index with the
        // default multiplier. A time of 10 or more gives 10, and 0 gives 20.
        final int score = Math.max(0, 10 - (int) Math.floor(responseTime)) + 10;
        return questionIndex == bonusIndex ? score * multiplier : score;
    }
}
