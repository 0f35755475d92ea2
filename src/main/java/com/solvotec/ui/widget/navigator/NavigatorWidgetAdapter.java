package com.solvotec.ui.widget.navigator;

/**
 * Lets callers drive the notification badge without depending on the whole widget.
 */
public interface NavigatorWidgetAdapter {

    void clearNotificationCount();

    void setNotificationCount(int count);
}
