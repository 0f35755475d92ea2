/*
 * Result a rematch attempt resolves to, as emitted by awaitOutcome.
 */
package app.events;

public enum RematchOutcome {
    NONE, REAL_TIME, CHALLENGE, RANDOM
}
