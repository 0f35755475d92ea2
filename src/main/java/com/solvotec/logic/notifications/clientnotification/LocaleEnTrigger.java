package com.solvotec.logic.notifications.clientnotification;

import java.util.Locale;

import javax.inject.Inject;

/**
 * On when the device's language is English.
 */
public class LocaleEnTrigger extends NotificationTrigger {

    @Inject
    public LocaleEnTrigger() {
        setTriggered("en".equals(Locale.getDefault().getLanguage()));
    }
}
