package com.solvotec.logic.notifications;

/**
 * Callbacks for notification actions and popup events. The popup method can throw reflective
 * lookup exceptions.
 */
public interface NotificationAnalyticsHandler {
    void onActNotification$29434a60(String str, String str2, String str3, Enum enum1, Enum enum2);
    void trackPopupEvent$a9c41d4(Enum enum1, Enum enum2) throws IllegalAccessException, NoSuchFieldException;
}
