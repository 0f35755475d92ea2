/*
 * Rematch against a ghost opponent. Awaiting the outcome first pushes false into the ready subject
 * and completes it, then yields NONE after a three-second delay on the injected scheduler. There
 * are no request or departure streams and nothing to dispose.
 */
package app.events;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.BehaviorSubject;

public class GhostRematch implements Rematch {

    private final Scheduler scheduler;
    private final FinishedMatchSummary request;
    private final BehaviorSubject<Boolean> readySubject;

    public GhostRematch(Scheduler scheduler, FinishedMatchSummary request) {

        this.scheduler = scheduler;
        this.request = request;
        // Starts at true, so the waiting state holds until finishWaiting replaces it with false.
        readySubject = BehaviorSubject.create(true);
    }

    @Override
    public Observable<RematchOutcome> awaitOutcome() {

        finishWaiting();

        // The delay runs on the injected scheduler, so whichever scheduler is passed in decides
        // when the three seconds elapse.
        return Observable.just(RematchOutcome.NONE)
                .delay(3, TimeUnit.SECONDS, scheduler);
    }

    private void finishWaiting() {
        readySubject.onNext(false);
        readySubject.onCompleted();
    }

    @Override
    public void decline() {
        // nothing
    }

    @Override
    public FinishedMatchSummary getRequest() {
        return request;
    }

    @Override
    public void dispose() {
        // nothing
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
