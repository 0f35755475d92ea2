/*
 * Three opponent kinds as plain constants with no data or behaviour.
 */
package com.solvotec.logic.game.matchup;

public enum OpponentType {
    GHOST,
    GAME_PLAYER,
    PUSHER_PLAYER
}
