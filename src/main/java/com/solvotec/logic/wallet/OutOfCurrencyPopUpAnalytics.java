/*
 * Receives a NotificationHandlerAnalytics through its injected constructor, keeps it in a final
 * field, and implements the Marker interface.
 */
package com.solvotec.logic.wallet;

import com.solvotec.logic.Marker;
import com.solvotec.logic.notifications.NotificationHandlerAnalytics;

import javax.inject.Inject;

public class OutOfCurrencyPopUpAnalytics implements Marker {

    private final NotificationHandlerAnalytics notificationAnalytics;

    @Inject
    public OutOfCurrencyPopUpAnalytics(NotificationHandlerAnalytics notificationAnalytics) {
        this.notificationAnalytics = notificationAnalytics;
    }
}
