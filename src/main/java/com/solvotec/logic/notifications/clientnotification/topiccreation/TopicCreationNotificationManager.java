/*
 * Singleton manager for the topic-creation notification. It collects NotificationTrigger objects
 * and their observables, subscribes to them through the base class, and in response shows or
 * removes a client-created notification in NotificationManager. It also sends QuestionBoxEvent
 * tracking for receipt, sighting and the got-it press. CANCEL is passed to every trigger in the
 * order the triggers were added.
 */
package com.solvotec.logic.notifications.clientnotification.topiccreation;

import com.solvotec.Tracker;
import com.solvotec.logic.notifications.clientnotification.AbstractClientNotificationManager;
import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.reports.IsDebug;
import com.solvotec.service.model.notifications.ClientCreatedNotificationType;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.validation.constraints.NotNull;

import app.events.QuestionBoxEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;

@Singleton
public class TopicCreationNotificationManager extends AbstractClientNotificationManager
{
    private final Logger logger = LoggerFactory.getLogger(TopicCreationNotificationManager.class);
    private final NotificationManager notificationManager;
    private final Tracker tracker;
    private final TranslationHandler translationHandler;
    protected Subscription subscription;
    /**
     * triggers and triggerObservables are parallel lists: addTriggers appends to both together, so
     * index i of each refers to the same trigger.
     */
    private List<NotificationTrigger> triggers;
    private List<Observable<Boolean>> triggerObservables;

    @Inject
    public TopicCreationNotificationManager(final NotificationManager notificationManager,
                                            final Tracker tracker,
                                            final TrackingNavigationInfo trackingNavigationInfo,
                                            final TranslationHandler translationHandler,
                                            final List<NotificationTrigger> notificationTriggers,
                                            @IsDebug
                                            final boolean isDebug)
    {
        super(trackingNavigationInfo, isDebug);
        this.notificationManager = notificationManager;
        this.tracker = tracker;
        this.translationHandler = translationHandler;
        triggers = new ArrayList<>();
        triggerObservables = new ArrayList<>();
        // Triggers must be in the lists before subscribeToTriggers runs, since that call receives
        // both lists here.
        addTriggers(notificationTriggers);
        subscription = subscribeToTriggers(triggers, triggerObservables);
    }

    public void addTriggers(@NotNull List<NotificationTrigger> triggers)
    {
        for (final NotificationTrigger trigger : triggers)
        {
            // A null entry stops the loop: triggers before it stay added and the rest are skipped.
            // Example: [a, null, b] adds only a.
            if (trigger == null)
            {
                logger.error("Null trigger cannot be added to TopicCreationNotificationManager#addTrigger");
                return;
            }

            // The field is reached through this because the parameter shadows it;
            // triggerObservables is not shadowed.
            triggerObservables.add(trigger.getTriggerObservable());
            this.triggers.add(trigger);
        }
    }

    @Override
    protected void showNotification()
    {
        // The subscription is cancelled once the notification is shown, but the field is kept, so
        // cancelNotification will still find it non-null.
        if (subscription != null)
        {
            subscription.unsubscribe();
        }

        notificationManager.addClientCreatedNotification(
            ClientCreatedNotificationType.TOPIC_CREATED_NOTIFICATION);
        trackEvent(QuestionBoxEvent.NotificationAction.NOT_APPLICABLE,
            QuestionBoxEvent.NotificationActionType.RECEIVED,
            translationHandler.translate("[[notifications-scene.topic-creation]]", "triviagame.example"));
    }

    @Override
    protected void cancelNotification()
    {
        if (subscription != null)
        {
            subscription.unsubscribe();
            // Cleared so that a second cancel skips unsubscribing.
            subscription = null;
        }
        // Triggers receive CANCEL only after the subscription has been dropped.
        notifyTriggers(ClientNotificationEvent.CANCEL);
    }

    @Override
    protected void handleEvent(final ClientNotificationEvent event)
    {
        switch (event)
        {
            case USER_SAW_NOTIFICATIONS:
                trackEvent(QuestionBoxEvent.NotificationAction.NOT_APPLICABLE,
                    QuestionBoxEvent.NotificationActionType.SEEN,
                    translationHandler.translate("[[notifications-scene.topic-creation]]", "triviagame.example"));

                break;
            case USER_PRESSED_GOT_IT:
                // The notification is removed before tracking. The tracked text is what the card
                // handler set on the event before sending it.
                removeNotification();
                trackEvent(QuestionBoxEvent.NotificationAction.GOT_IT, QuestionBoxEvent.NotificationActionType.REACTED_TO,
                    event.getMessage());

                break;
            // Other events, including APP_OPENED and CANCEL, cause no tracking or removal here.
            default:
                break;
        }
    }

    @Override
    protected void removeNotification()
    {
        notificationManager.removeClientCreatedNotification(
            ClientCreatedNotificationType.TOPIC_CREATED_NOTIFICATION);
    }

    @Override
    protected void notifyTriggers(final ClientNotificationEvent event)
    {
        // Each trigger gets the event in the order it was added.
        for (final NotificationTrigger trigger : triggers)
        {
            trigger.onEvent(event);
        }
    }

    @Override
    protected void trackEvent(QuestionBoxEvent.NotificationAction notificationAction,
                              QuestionBoxEvent.NotificationActionType notificationActionType, String question)
    {
        // Scene and tab come from the base class at the moment of the call. The item type is
        // always TOPIC_CREATION_NOTIFICATION, and question carries either the translated text or
        // the button text.
        final QuestionBoxEvent eventData = new QuestionBoxEvent()
            .setAction(notificationAction)
            .setActionType(notificationActionType)
            .setCurrentScene(getCurrentScene())
            .setCurrentTab(getCurrentTab())
            .setQuestionText(question)
            .setItemType(QuestionBoxEvent.NotificationItemType.TOPIC_CREATION_NOTIFICATION);

        tracker.trackEvent(EventNames.QUESTION_BOX, eventData);
    }
}
