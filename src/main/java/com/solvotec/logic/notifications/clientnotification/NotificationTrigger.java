package com.solvotec.logic.notifications.clientnotification;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * One condition of a client notification. It starts off; the manager shows the notification once
 * all of its triggers are on.
 */
public abstract class NotificationTrigger {

    private final BehaviorSubject<Boolean> triggered = BehaviorSubject.create(false);

    /** Emits the current state to each subscriber, then every change. */
    public Observable<Boolean> getTriggerObservable() {
        return triggered.distinctUntilChanged();
    }

    public void onEvent(ClientNotificationEvent event) {
        handleEvent(event);
    }

    /** Triggers that only follow other sources ignore the events. */
    protected void handleEvent(ClientNotificationEvent event) {
    }

    protected void setTriggered(boolean isTriggered) {
        triggered.onNext(isTriggered);
    }

    public boolean isTriggered() {
        return triggered.getValue();
    }
}
