/*
 * Response wrapper holding one notification, returned by the get, delete and test endpoints.
 */
package com.solvotec.service.model.notifications.api.response;

import app.events.Notification;

public class NotificationResponse {
    public Notification notification;
}
