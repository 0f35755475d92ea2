/*
 * Runs an action after a delay unless a later request with the same id cancels it. lockedAction
 * keeps one AsyncSubject per id in a map guarded by the instance monitor. A repeat call completes
 * that subject, which ends the earlier stream through takeUntil. The map entry is removed when a
 * stream terminates.
 */
package com.solvotec.service;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

public class ActionLock {
    private final long delay;
    private final TimeUnit timeUnit;
    private final Map<String, AsyncSubject<Object>> locks;

    protected Scheduler scheduler;

    public ActionLock(int delay, TimeUnit timeUnit) {
        this.delay = delay;
        this.timeUnit = timeUnit;

        this.locks = new HashMap<>();
        this.scheduler = Schedulers.newThread();
    }

    /**
     * Example with a 2 second delay: call A emits completedObservable, then waits 2 s before
     * subscribing action. A call B with the same id during that wait ends A and returns only
     * completedObservable, so action never runs.
     */
    public synchronized <T> Observable<T> lockedAction(final String id, Observable<T> completedObservable, Observable<T> action) {
        AsyncSubject<Object> executedLock = locks.get(id);

        if (executedLock != null) {
            executedLock.onCompleted();
            return completedObservable;
        }

        executedLock = AsyncSubject.create();

        locks.put(id, executedLock);

        return Observable.concat(completedObservable, action.delaySubscription(delay, timeUnit, scheduler))
                .takeUntil(executedLock)
            .doOnTerminate(new Action0() {
                @Override
                public void call() {
                    // Termination may happen on another thread, so removal takes the same monitor
                    // as lockedAction.
                    synchronized (ActionLock.this) {
                        locks.remove(id);
                    }
                }
            });
    }
}
