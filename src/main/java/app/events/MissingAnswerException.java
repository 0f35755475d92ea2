/*
 * Checked error for a replayed round with neither an answer nor a surrender.
 */
package app.events;

public class MissingAnswerException extends Exception {
}
