/*
 * A rematch that needs no live connection. Its outcome is CHALLENGE straight away. It never
 * reports an incoming request or a departed opponent, and decline and dispose have nothing to
 * release.
 */
package app.events;

import rx.Observable;

public class ChallengeRematch implements Rematch {

    private final FinishedMatchSummary request;

    public ChallengeRematch(FinishedMatchSummary request) {
        this.request = request;
    }

    @Override
    public FinishedMatchSummary getRequest() {
        return request;
    }

    @Override
    public void decline() {
        // nothing
    }

    @Override
    public Observable<RematchOutcome> awaitOutcome() {
        // Emits CHALLENGE once and completes as soon as it is subscribed, with no scheduler
        // involved.
        return Observable.just(RematchOutcome.CHALLENGE);
    }

    @Override
    public void dispose() {
        //nothing
    }

    @Override
    public Observable<FinishedMatchSummary> observeRequest() {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> observeOpponentLeft() {
        return Observable.empty();
    }
}
