/*
 * Decides whether the rate-me notification may fire. On app open it triggers unless the user has
 * already reviewed, sent feedback or dismissed, and any of those three answers is stored in the
 * preference so that it persists.
 */
package com.solvotec.logic.notifications.clientnotification.rateme;

import com.solvotec.logic.annotations.RateMeDisMissedTriggerPrefs;
import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.ui.core.prefs.BooleanPreference;

import javax.inject.Inject;

import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.APP_OPENED;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_DISMISSED;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_FEEDBACK;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_REVIEW;

public class RateMeDismissedTrigger extends NotificationTrigger {

    private final BooleanPreference preference;
    /**
     * Holds the preference value, read once in the constructor.
     */
    private boolean dismissed;

    @Inject
    public RateMeDismissedTrigger(@RateMeDisMissedTriggerPrefs BooleanPreference preference) {
        this.preference = preference;
        this.dismissed = preference.get();
    }

    @Override
    protected void handleEvent(ClientNotificationEvent event) {
        if (APP_OPENED == event) {
            // A stored true makes this trigger report false on every app open.
            setTriggered(!dismissed);
        } else if (USER_PRESSED_DISMISSED == event
                || USER_PRESSED_FEEDBACK == event
                || USER_PRESSED_REVIEW == event) {
            // Persisted so that a later construction reads true. Other events, including CANCEL,
            // leave both the preference and the trigger state untouched.
            preference.set(true);
            setTriggered(false);
        }
    }
}
