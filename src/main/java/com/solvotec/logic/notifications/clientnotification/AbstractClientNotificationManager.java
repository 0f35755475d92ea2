package com.solvotec.logic.notifications.clientnotification;

import com.solvotec.logic.router.TrackingNavigationInfo;

import java.util.List;

import app.events.QuestionBoxEvent;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * Shows one client-created notification once all its triggers are on, and passes the app's and
 * the user's events to the triggers and to the manager's own handling.
 */
public abstract class AbstractClientNotificationManager {

    private final TrackingNavigationInfo trackingNavigationInfo;

    /** The managers hand on the build's IsDebug flag; whether a notification shows does not rest on it. */
    protected AbstractClientNotificationManager(TrackingNavigationInfo trackingNavigationInfo, boolean isDebug) {
        this.trackingNavigationInfo = trackingNavigationInfo;
    }

    /** CANCEL withdraws the notification; any other event goes to the triggers, then to handleEvent. */
    public void onEvent(ClientNotificationEvent event) {
        if (event == ClientNotificationEvent.CANCEL) {
            cancelNotification();
            return;
        }
        notifyTriggers(event);
        handleEvent(event);
    }

    /** Calls showNotification the first time all the observables emit true; null when there are none. */
    protected Subscription subscribeToTriggers(List<NotificationTrigger> triggers, List<Observable<Boolean>> observables) {
        if (observables.isEmpty()) {
            return null;
        }
        return Observable.combineLatest(observables, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... states) {
                for (Object state : states) {
                    if (!Boolean.TRUE.equals(state)) return false;
                }
                return true;
            }
        }).filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean allTriggered) {
                return allTriggered;
            }
        }).first().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean allTriggered) {
                showNotification();
            }
        });
    }

    protected String getCurrentScene() {
        return trackingNavigationInfo.getValue();
    }

    protected String getCurrentTab() {
        return trackingNavigationInfo.getCurrentTabName();
    }

    protected abstract void showNotification();

    protected abstract void cancelNotification();

    protected abstract void removeNotification();

    protected abstract void handleEvent(ClientNotificationEvent event);

    protected abstract void notifyTriggers(ClientNotificationEvent event);

    protected abstract void trackEvent(QuestionBoxEvent.NotificationAction notificationAction,
                                       QuestionBoxEvent.NotificationActionType actionType, String text);
}
