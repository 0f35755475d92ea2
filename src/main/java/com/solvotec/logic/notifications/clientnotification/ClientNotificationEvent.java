/*
 * Events passed to client notification managers and their triggers; CANCEL withdraws the
 * notification instead of reaching the triggers.
 */
package com.solvotec.logic.notifications.clientnotification;

public enum ClientNotificationEvent {
    APP_OPENED,
    MAIN_ACTIVITY_RESUMED,
    APP_PAUSED,
    USER_SAW_NOTIFICATIONS,
    USER_PRESSED_DISMISSED,
    CANCEL,

    USER_PRESSED_REVIEW,

    USER_PRESSED_FEEDBACK,

    USER_PRESSED_LOVES_IT,
    USER_PRESSED_HATES_IT,
    USER_PRESSED_GOT_IT,
    USER_PRESSED_CHECK_IT_OUT;

    /**
     * Each constant is a single instance, so a message set here is shared by all users until the
     * next setMessage.
     */
    private String message = "";

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
