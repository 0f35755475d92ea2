package app.events;

import rx.Observable;

/**
 * Lifecycle of a rematch offer. dispose releases whatever the implementation holds open.
 */
public interface Rematch {
    MatchSummary2 getRequest();

    void decline();

    void dispose();

    Observable<RematchOutcome> awaitOutcome();

    Observable<MatchSummary2> observeRequest();

    Observable<Boolean> observeOpponentLeft();
}
