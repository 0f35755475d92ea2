/*
 * Turns card actions into ClientNotificationEvents for BetaGroupNotificationManager. Adding the
 * card reports USER_SAW_NOTIFICATIONS. Each button stores its translated label on the matching
 * shared enum constant, passes that constant to the manager, then asks the listener to remove the
 * card.
 */
package com.solvotec.logic.notifications.clientnotification.betagroup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.ui.card.notification.clientnotification.BaseNotificationBetaGroupCardHandler;
import com.solvotec.ui.card.notification.clientnotification.NotificationBetaGroupCard;
import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

/**
 * Card handler for the beta-group notification: "check it out" opens the app's beta testing page,
 * and either button takes the card away.
 */
public class NotificationBetaGroupCardHandler extends BaseNotificationBetaGroupCardHandler {

    /** Must be set before a button is pressed. */
    public NotificationBetaGroupListener listener;
    private final Activity activity;
    private final TranslationHandler translationHandler;
    private final BetaGroupNotificationManager notificationManager;

    @Inject
    public NotificationBetaGroupCardHandler(Activity activity, TranslationHandler translationHandler,
                                            BetaGroupNotificationManager notificationManager) {
        this.activity = activity;
        this.translationHandler = translationHandler;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onAddCard(NotificationBetaGroupCard card) {
        // Base handling runs before the seen event is reported.
        super.onAddCard(card);
        notificationManager.onEvent(ClientNotificationEvent.USER_SAW_NOTIFICATIONS);
    }

    @Override
    public void onBtnCheckItOut() {
        ClientNotificationEvent event = ClientNotificationEvent.USER_PRESSED_CHECK_IT_OUT;
        // BetaGroupNotificationManager.handleEvent tracks event.getMessage() for this constant, so
        // the label is set before the event is passed on; the shared constant keeps this label
        // until it is replaced.
        event.setMessage(translationHandler.translate("[[notifications-scene.beta-group-check-it-out]]").toString());
        notificationManager.onEvent(event);
        // The page address ends with getPackageName(), so it names whichever app is running this
        // code.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/apps/testing/" + activity.getPackageName())));
        // The card is removed only after the event is passed on and the page is started.
        listener.removeBetaGroupCard();
    }

    @Override
    public void onBtnDismiss() {
        ClientNotificationEvent event = ClientNotificationEvent.USER_PRESSED_DISMISSED;
        // Same order as the check-it-out button: label first, then the event, then the card's
        // removal.
        event.setMessage(translationHandler.translate("[[notifications-scene.beta-group-dismiss]]").toString());
        notificationManager.onEvent(event);
        listener.removeBetaGroupCard();
    }
}
