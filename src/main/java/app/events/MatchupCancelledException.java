/*
 * Checked exception for a cancelled matchup; it carries no message.
 */
package app.events;

public class MatchupCancelledException extends Exception {
}
