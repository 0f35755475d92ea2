/*
 * Collects the given triggers, hands them and their observables to the base class's
 * subscribeToTriggers, and keeps the returned subscription. showNotification adds the beta-group
 * entry to the NotificationManager and tracks it as received. cancelNotification drops the
 * subscription and passes CANCEL to each trigger. handleEvent removes the entry on either button
 * press and tracks seen and reacted-to events. Every tracked event goes through trackEvent, which
 * adds the current scene and tab.
 */
package com.solvotec.logic.notifications.clientnotification.betagroup;

import com.solvotec.Tracker;
import com.solvotec.logic.notifications.clientnotification.AbstractClientNotificationManager;
import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.notifications.ClientCreatedNotificationType;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

import app.events.QuestionBoxEvent;

import rx.Observable;
import rx.Subscription;

/**
 * Shows the beta-group client notification once all its triggers are on, and tracks when it is
 * received, seen and answered.
 */
public class BetaGroupNotificationManager extends AbstractClientNotificationManager {

    /**
     * Translation key; the translated text, not the key, becomes the tracked question text.
     */
    private static final String NOTIFICATION_NAME = "[[notifications-scene.beta-group]]";

    private final NotificationManager notificationManager;
    private final Tracker tracker;
    private final TranslationHandler translationHandler;
    /**
     * Filled only by the constructor and read by notifyTriggers.
     */
    private final List<NotificationTrigger> triggers = new ArrayList<>();
    /**
     * Kept in the same order as triggers, one observable per trigger.
     */
    private final List<Observable<Boolean>> triggerObservables = new ArrayList<>();
    protected Subscription subscription;

    public BetaGroupNotificationManager(NotificationManager notificationManager, Tracker tracker,
                                        TrackingNavigationInfo trackingNavigationInfo,
                                        TranslationHandler translationHandler,
                                        List<NotificationTrigger> notificationTriggers, boolean isDebug) {
        super(trackingNavigationInfo, isDebug);
        this.notificationManager = notificationManager;
        this.tracker = tracker;
        this.translationHandler = translationHandler;
        for (NotificationTrigger trigger : notificationTriggers) {
            // The loop stops at the first null, so the triggers after it are skipped; a list of a,
            // null, b keeps only a.
            if (trigger == null) break;
            triggerObservables.add(trigger.getTriggerObservable());
            triggers.add(trigger);
        }
        // Runs after both lists are filled, so the base class gets every kept trigger and its
        // observable.
        subscription = subscribeToTriggers(triggers, triggerObservables);
    }

    @Override
    protected void showNotification() {
        // Stops trigger updates once the notification is shown; the field stays set here, unlike
        // in cancelNotification.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        notificationManager.addClientCreatedNotification(ClientCreatedNotificationType.BETA_GROUP_NOTIFICATION);
        // NOT_APPLICABLE is the action because no button is involved; RECEIVED marks the entry
        // being added.
        trackEvent(QuestionBoxEvent.NotificationAction.NOT_APPLICABLE, QuestionBoxEvent.NotificationActionType.RECEIVED,
                translationHandler.translate(NOTIFICATION_NAME).toString());
    }

    @Override
    protected void cancelNotification() {
        // Setting the field to null after unsubscribing makes a second cancel skip this step.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // CANCEL lets each trigger stop its own work; SessionTimerTrigger, for one, stops its
        // timer on it.
        notifyTriggers(ClientNotificationEvent.CANCEL);
    }

    @Override
    protected void handleEvent(ClientNotificationEvent event) {
        switch (event) {
            case USER_SAW_NOTIFICATIONS:
                trackEvent(QuestionBoxEvent.NotificationAction.NOT_APPLICABLE, QuestionBoxEvent.NotificationActionType.SEEN,
                        translationHandler.translate(NOTIFICATION_NAME).toString());
                break;
            case USER_PRESSED_CHECK_IT_OUT:
                // The entry is removed before tracking; the tracked text is the message the card
                // handler stored on this shared enum constant just before passing it on.
                removeNotification();
                trackEvent(QuestionBoxEvent.NotificationAction.CHECK_IT_OUT, QuestionBoxEvent.NotificationActionType.REACTED_TO,
                        event.getMessage());
                break;
            case USER_PRESSED_DISMISSED:
                removeNotification();
                trackEvent(QuestionBoxEvent.NotificationAction.DISMISS, QuestionBoxEvent.NotificationActionType.REACTED_TO,
                        event.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    protected void removeNotification() {
        notificationManager.removeClientCreatedNotification(ClientCreatedNotificationType.BETA_GROUP_NOTIFICATION);
    }

    @Override
    protected void notifyTriggers(ClientNotificationEvent event) {
        // Only the triggers kept by the constructor receive the event.
        for (NotificationTrigger trigger : triggers) {
            trigger.onEvent(event);
        }
    }

    @Override
    protected void trackEvent(QuestionBoxEvent.NotificationAction notificationAction,
                              QuestionBoxEvent.NotificationActionType actionType, String text) {
        // Each event carries the scene and tab from the base class at the moment of tracking, and
        // is tagged as a beta-group item.
        QuestionBoxEvent eventData = new QuestionBoxEvent()
                .setAction(notificationAction)
                .setActionType(actionType)
                .setCurrentScene(getCurrentScene())
                .setCurrentTab(getCurrentTab())
                .setQuestionText(text)
                .setItemType(QuestionBoxEvent.NotificationItemType.BETA_GROUP_NOTIFICATION);
        tracker.trackEvent(EventNames.QUESTION_BOX, eventData);
    }
}
