/*
 * Declares four ways to turn incoming data into a Notification: message text with a type, test
 * message text with a type, a tournament request, or a GPNS message.
 */
package com.solvotec.service.model.notifications;

import app.events.GpnsMessage;
import app.events.Notification;
import app.events.TournamentRequestNotification;

public interface NotificationReceiver {

    Notification fetchNotification(String message, String type);

    Notification fetchTournamentNotification(TournamentRequestNotification message);

    Notification fetchTestNotification(String message, String type);

    Notification fetchGPNSMessageNotification(GpnsMessage message);
}
