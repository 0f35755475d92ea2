/*
 * Tracks whether the app is in the foreground, using the lifecycle events passed to onEvent; any
 * event other than the three handled leaves the state as it is.
 */
package com.solvotec.logic.notifications.clientnotification;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * On while the app is open: from APP_OPENED or MAIN_ACTIVITY_RESUMED until APP_PAUSED.
 */
@Singleton
public class AppOpenedTrigger extends NotificationTrigger {

    @Inject
    public AppOpenedTrigger() {
    }

    @Override
    protected void handleEvent(ClientNotificationEvent event) {
        if (event == ClientNotificationEvent.APP_OPENED || event == ClientNotificationEvent.MAIN_ACTIVITY_RESUMED) {
            // An open followed by a resume sets true twice, but subscribers see one change,
            // because the trigger observable drops repeated values.
            setTriggered(true);
        } else if (event == ClientNotificationEvent.APP_PAUSED) {
            setTriggered(false);
        }
    }
}
