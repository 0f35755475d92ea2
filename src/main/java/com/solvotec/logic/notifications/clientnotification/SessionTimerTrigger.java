/*
 * Counts minutes of foreground use in SharedPreferences and turns on once the stored count reaches
 * the limit. Open and resume events start a one-minute interval on the given scheduler, and pause
 * or CANCEL stops it. Each tick adds one to the stored count and, at the limit, stops the timer
 * and sets the trigger on. The constructor reads the stored count, so a limit reached in an
 * earlier run starts the trigger on.
 */
package com.solvotec.logic.notifications.clientnotification;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

/**
 * On once the app has been in use for the given number of minutes, counted over all sessions:
 * each minute while the main activity is resumed adds one to a stored count.
 */
public class SessionTimerTrigger extends NotificationTrigger {

    private final SharedPreferences preferences;
    private final Scheduler scheduler;
    private final int minutes;
    private final String key;
    private Subscription timer;

    public SessionTimerTrigger(SharedPreferences preferences, Scheduler scheduler, int minutes) {
        this.preferences = preferences;
        this.scheduler = scheduler;
        this.minutes = minutes;
        // The key carries the limit, so triggers with different limits keep separate counts; a
        // 5-minute trigger uses session_timer_minutes_5.
        this.key = "session_timer_minutes_" + minutes;
        setTriggered(preferences.getInt(key, 0) >= minutes);
    }

    @Override
    protected void handleEvent(ClientNotificationEvent event) {
        if (event == ClientNotificationEvent.APP_OPENED || event == ClientNotificationEvent.MAIN_ACTIVITY_RESUMED) {
            // The null check keeps a resume that follows an open from starting a second timer, and
            // no timer starts once the trigger is on.
            if (timer == null && !isTriggered()) {
                // interval first fires a full minute after subscribing, so a pause within that
                // minute adds nothing to the count.
                timer = Observable.interval(1, TimeUnit.MINUTES, scheduler).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        addMinute();
                    }
                });
            }
        } else if (event == ClientNotificationEvent.APP_PAUSED || event == ClientNotificationEvent.CANCEL) {
            stopTimer();
        }
    }

    private void addMinute() {
        int used = preferences.getInt(key, 0) + 1;
        preferences.edit().putInt(key, used).apply();
        // With a limit of 3 and a stored count of 2, the next tick stores 3 and turns the trigger
        // on.
        if (used >= minutes) {
            stopTimer();
            setTriggered(true);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.unsubscribe();
            timer = null;
        }
    }
}
