/*
 * Declares an empty class with no fields, constructors or behaviour.
 */
package com.solvotec.ui.card.notification.clientnotification.entities;

public class NotificationTopicCreationUi {
}
