package com.solvotec.logic.game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A question's score: 10 for a correct answer plus one for each whole second left of 10, times the
 * multiplier on the bonus question; nothing for a wrong one; a negative time is refused.
 */
public class ScoreCalculatorTest {

    @Test
    public void theBonusQuestionMultipliesAndAWrongOrNegativeAnswerGetsNothing() {
        ScoreCalculator.configure(160, 2, 7);
        assertEquals(17, ScoreCalculator.calculateScore(6, true, 3.7));
        assertEquals(34, ScoreCalculator.calculateScore(7, true, 3.7));
        assertEquals(20, ScoreCalculator.calculateScore(7, true, 12.0));
        assertEquals(0, ScoreCalculator.calculateScore(7, false, 1.0));
        try {
            ScoreCalculator.calculateScore(1, false, -0.1);
            throw new AssertionError("a negative response time must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
