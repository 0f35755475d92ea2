/*
 * Rx operator that passes each subscriber through unchanged and attaches an action that runs when
 * that subscriber unsubscribes.
 */
package app.events;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class UnsubscribeOperator<T>
        implements Observable.Operator<T, T> {

    private final Action0 unsubscribeAction;

    public UnsubscribeOperator(final Action0 unsubscribeAction) {
        this.unsubscribeAction = unsubscribeAction;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
        // Subscriptions.create runs the action once, on the subscriber's first unsubscribe.
        subscriber.add(Subscriptions.create(unsubscribeAction));
        return subscriber;
    }

}
