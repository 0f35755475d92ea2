/*
 * Notification categories; each constant's ordinal indexes the scene's selection array.
 */
package com.solvotec.ui.settings.notifications;

public enum NotificationSettingType {
    LIKES,
    COMMENTS,
    NEW_FOLLOWERS,
    ACCEPTED_FOLLOW_REQUESTS,
    CHAT_MESSAGES,
    GAMES,
    SOCIAL_PUSH_NOTIFICATION;
}
