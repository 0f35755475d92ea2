/*
 * Supplies the retry rule for an RxJava 1 retryWhen. Each upstream error is mapped either to a
 * timer, whose emission makes retryWhen resubscribe, or to an error that ends the chain. Only
 * Retrofit NETWORK errors within the retry budget are retried. The attempt count and the current
 * delay live in the instance, so they carry over if the same instance is handed to more than one
 * retryWhen.
 */
package com.solvotec.logic.singleplayer;

import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Func1;

// Retries network errors after a delay that grows by the multiplier on every attempt
public class RetryWithBackoff implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private int delayMillis;
    /**
     * Only the three-argument constructor overrides this default.
     */
    private int maxRetries = 3;
    private int attempts;
    private int backoffMultiplier;

    public RetryWithBackoff(final int delayMillis) {
        this.delayMillis = delayMillis;

        this.attempts = 0;
        // A multiplier of 1 keeps every wait at the initial delay.
        this.backoffMultiplier = 1;
    }

    public RetryWithBackoff(final int delayMillis, final int backoffMultiplier) {
        this.delayMillis = delayMillis;

        this.backoffMultiplier = backoffMultiplier;
        this.attempts = 0;
    }

    public RetryWithBackoff(final int delayMillis, final int backoffMultiplier, final int maxRetries) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;

        this.backoffMultiplier = backoffMultiplier;
        this.attempts = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // Because of short-circuiting, the attempt counter is only incremented for network
                // errors. With delay 1000, multiplier 2 and max 3, the waits are 1000, 2000 and
                // 4000 ms, and the fourth network error passes through.
                if (throwable instanceof RetrofitError && ((RetrofitError) throwable).getKind() == RetrofitError.Kind.NETWORK && (++attempts <= maxRetries)) {
                    // The timer is built from the delay before it is multiplied, so the first
                    // retry waits exactly the initial delay.
                    final Observable<Long> longObservable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                    delayMillis = delayMillis * backoffMultiplier;
                    return longObservable;
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }
}
