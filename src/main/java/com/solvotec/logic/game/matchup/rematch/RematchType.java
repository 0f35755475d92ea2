/*
 * Four rematch kinds as plain constants; NONE is the first.
 */
package com.solvotec.logic.game.matchup.rematch;

public enum RematchType {
    NONE,
    REAL_TIME,
    CHALLENGE,
    RANDOM
}
