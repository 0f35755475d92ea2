/*
 * Contract shared by the ghost, challenge and real-time rematch variants.
 */
package app.events;

import rx.Observable;

public interface Rematch {
    FinishedMatchSummary getRequest();

    void decline();

    void dispose();

    Observable<RematchOutcome> awaitOutcome();

    Observable<FinishedMatchSummary> observeRequest();

    Observable<Boolean> observeOpponentLeft();
}
