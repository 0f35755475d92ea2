/*
 * Card handler for the topic-creation notification. Showing a card reports USER_SAW_NOTIFICATIONS
 * to the shared TopicCreationNotificationManager, and the got-it button sends USER_PRESSED_GOT_IT
 * carrying the translated button text, then tells the listener the card was dismissed.
 */
package com.solvotec.logic.notifications.clientnotification.topiccreation;

import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.ui.card.notification.clientnotification.BaseNotificationTopicCreationCardHandler;
import com.solvotec.ui.card.notification.clientnotification.NotificationTopicCreationCard;
import com.solvotec.ui.core.translation.TranslationHandler;

import javax.inject.Inject;

public class NotificationTopicCreationCardHandler extends BaseNotificationTopicCreationCardHandler
{
    /**
     * Must be assigned before the button can be pressed, because onBtnPressed calls it without a
     * null check.
     */
    public TopicCreationListener listener;
    private final TranslationHandler translationHandler;
    private final TopicCreationNotificationManager notificationManager;

    @Inject
    public NotificationTopicCreationCardHandler(final TranslationHandler translationHandler,
                                                final TopicCreationNotificationManager notificationManager)
    {
        this.translationHandler = translationHandler;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onAddCard(final NotificationTopicCreationCard data)
    {
        showCard(data);
    }

    /**
     * The base class adds the card first, and only then is the manager told the card was seen.
     */
    public void showCard(final NotificationTopicCreationCard data)
    {
        super.onAddCard(data);
        notificationManager.onEvent(ClientNotificationEvent.USER_SAW_NOTIFICATIONS);
    }

    @Override
    public void onBtnPressed()
    {
        final ClientNotificationEvent event = ClientNotificationEvent.USER_PRESSED_GOT_IT;
        // Set before onEvent because the manager reads it back with getMessage() when it tracks the
        // press.
        event.setMessage(translationHandler.translate("[[notifications-scene.topic-creation-got-it]]").toString());
        notificationManager.onEvent(event);
        listener.onDismissed();
    }
}
