/*
 * Contract for showing or removing one popup notification card and hiding the view.
 */
package com.solvotec.ui.popupnotifications;

public interface PopupNotificationsListAdapter {

    void showNotificationCard(PopupNotification popupNotification);

    void removeNotificationCard(PopupNotification popupNotification);

    boolean hide();
}
