/*
 * Turns on at app open only while the stored flag is false; either card button stores true and
 * turns it off, so later opens leave it off.
 */
package com.solvotec.logic.notifications.clientnotification.betagroup;

import com.solvotec.logic.annotations.BetaGroupButtonPressedPrefs;
import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.ui.core.prefs.BooleanPreference;

import javax.inject.Inject;

/**
 * On at each app open until the user has answered the beta-group card, which is stored in the
 * preference.
 */
public class BetaGroupBtnPressedTrigger extends NotificationTrigger {

    private final BooleanPreference prefs;

    @Inject
    public BetaGroupBtnPressedTrigger(@BetaGroupButtonPressedPrefs BooleanPreference prefs) {
        this.prefs = prefs;
    }

    @Override
    protected void handleEvent(ClientNotificationEvent event) {
        if (event == ClientNotificationEvent.APP_OPENED) {
            // Until the first APP_OPENED the trigger stays off, because the base state starts
            // false and the constructor sets nothing.
            setTriggered(!prefs.get());
        } else if (event == ClientNotificationEvent.USER_PRESSED_CHECK_IT_OUT
                || event == ClientNotificationEvent.USER_PRESSED_DISMISSED) {
            // The answer is stored before the state changes, so the next APP_OPENED reads true and
            // keeps the trigger off.
            prefs.set(true);
            setTriggered(false);
        }
    }
}
