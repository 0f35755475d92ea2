/*
 * Builds a handler in the shape RxJava's retryWhen expects. Each upstream error is paired with a
 * 1-based attempt number. Network RetrofitErrors within the limit map to a delay observable whose
 * emission allows a retry. Any other error, or one past the limit, is passed on as a failure.
 */
package com.solvotec;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryUtils {
    public static class NetworkRetryFunction implements Func1<Observable<? extends Throwable>, Observable<?>> {
        /**
         *
         * @param maxRetries maximum number of retries after network errors
         * @param delayFunction func(attempt index) returns an observable that emits when the retry may happen
         */
        public NetworkRetryFunction(int maxRetries, Func1<Integer,Observable<Long>> delayFunction) {
            this.maxRetries = maxRetries;
            this.delayFunction = delayFunction;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> errorOccurrences) {
            return errorOccurrences

                    .zipWith(Observable.range(1,(maxRetries+1)), new Func2<Throwable,Integer,Pair<Throwable,Integer>>() {
                        public Pair<Throwable,Integer> call(Throwable throwable, Integer attempt) {
                            return new Pair(throwable, attempt);
                        }
                    })

                    .flatMap(new Func1<RetryUtils.Pair<Throwable,Integer>,Observable<?>>() {
                        @Override
                        public Observable<?> call(Pair<Throwable,Integer> errorPair) {
                            // if it is a network error, backoff and retry, otherwise just return error
                            if (errorPair.second <= maxRetries &&
                                    errorPair.first instanceof RetrofitError &&
                                    ((RetrofitError)errorPair.first).getKind() == RetrofitError.Kind.NETWORK) {
                                // Passes the same 1-based attempt number, so the delay function
                                // can grow its wait per attempt.
                                return delayFunction.call(errorPair.second);
                            } else {
                                return Observable.error(errorPair.first);
                            }
                        }
                    });
        }

        private final int maxRetries;
        private final Func1<Integer, Observable<Long>> delayFunction;
    }

    /**
     * Carries an error together with its attempt number between the zip and flatMap steps.
     */
    private static class Pair<T1,T2> {
        public Pair(T1 a, T2 b) {
            first = a;
            second = b;
        }
        public final T1 first;
        public final T2 second;
    }
}
