/*
 * Trigger that keeps the topic-creation notification active on each APP_OPENED until the user
 * presses got it, then stores that choice in a boolean preference so later launches stay
 * untriggered.
 */
package com.solvotec.logic.notifications.clientnotification.topiccreation;

import com.solvotec.logic.annotations.TopicCreatorTriggerGotItPrefs;
import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.ui.core.prefs.BooleanPreference;

import javax.inject.Inject;

public class TopicCreationGotItTrigger extends NotificationTrigger
{
    private final BooleanPreference prefs;
    private boolean gotItShown;

    @Inject
    public TopicCreationGotItTrigger(@TopicCreatorTriggerGotItPrefs
                                     final BooleanPreference prefs)
    {
        this.prefs = prefs;
        // Read here, and set again when the user presses "got it".
        this.gotItShown = prefs.get();
    }

    @Override
    protected void handleEvent(final ClientNotificationEvent event)
    {
        // Triggered on app start until the user has pressed "got it"
        if (event == ClientNotificationEvent.APP_OPENED)
        {
            // Example: a fresh preference of false gives triggered true; after got it, gotItShown
            // is true and this sets false.
            setTriggered(!gotItShown);
        }
        else if (event == ClientNotificationEvent.USER_PRESSED_GOT_IT)
        {
            // Persisted first so that an instance built on the next launch reads true in its
            // constructor.
            prefs.set(true);
            gotItShown = true;
            setTriggered(false);
        }
    }
}
