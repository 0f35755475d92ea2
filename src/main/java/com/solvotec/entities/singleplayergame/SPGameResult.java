/*
 * Result of a single player game: final score, XP gained, previous high score and a score history.
 */
package com.solvotec.entities.singleplayergame;

public class SPGameResult {
    public int score;
    public int xpGained;
    public int previousHighScore;
    public int[] scoreHistory;
}
