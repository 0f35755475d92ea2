/*
 * Emitted by PusherOpponent.opponentPresence after the opponent has left.
 */
package app.events;

public class OpponentUnavailableException extends Exception {
}
