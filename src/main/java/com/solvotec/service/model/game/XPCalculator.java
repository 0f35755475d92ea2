/*
 * Converts between level and total XP using the quadratic 35L² + 95L − 130 and its inverse.
 */
package com.solvotec.service.model.game;

public class XPCalculator {

    public static long levelToXP(int level) {
        // Level 2 needs 200 XP and level 3 needs 470; any level below 2, including zero or
        // negative ones, needs none.
        if (level < 2)
            return 0;
        else
            return Math.max(95 * level + 35 * level * level - 130, 0);
    }

    public static int convertXpToLevel(long scoredXP) {
        // 200 is levelToXP(2), so lower totals stay at level 1; for example, 470 gives sqrt(93025)
        // = 305 and (305 − 95) / 70 = 3.
        if (scoredXP < 200) {
            return 1;
        }

        // Inverse of levelToXP, rounded down to a whole level
        return (int) Math.floor((Math.sqrt(5.0) * Math.sqrt(scoredXP * 28.0 + 5445.0) - 95.0) * (1.0 / 70.0));
    }



}
