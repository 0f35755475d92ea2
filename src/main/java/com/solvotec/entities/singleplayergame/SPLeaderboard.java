/*
 * One friends leaderboard entry pairing a player id with a score.
 */
package com.solvotec.entities.singleplayergame;

public class SPLeaderboard {
    public String playerId;
    public int score;
}
