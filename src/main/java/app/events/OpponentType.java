/*
 * Opponent kinds; GAME_PLAYER makes a sent challenge skip awaiting ready.
 */
package app.events;

public enum OpponentType {
    GHOST,
    GAME_PLAYER,
    PUSHER_PLAYER
}
