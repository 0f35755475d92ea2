/*
 * Names the tappable targets a notification card reports to its handler.
 */
package com.solvotec.ui.card.notification;

public enum NotificationLink {

    MAIN_IMAGE,

    SUB_IMAGE,

    PLAYER_NAME,

    TOPIC_NAME,

    TEXT_LINK,

    MAIN_CONTAINER,

}
