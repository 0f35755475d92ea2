/*
 * Drives the rate-me client notification. It gathers NotificationTrigger objects and their
 * observables and hands them to the superclass's subscribeToTriggers; when shown, it posts a
 * RATE_ME_NOTIFICATION to the NotificationManager. handleEvent reacts to card events: it removes
 * the notification for review, feedback and dismiss, and builds a QuestionBoxEvent for the tracker
 * in each tracked case. cancelNotification stops listening and forwards CANCEL to every registered
 * trigger.
 */
package com.solvotec.logic.notifications.clientnotification.rateme;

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

import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.CANCEL;
import static app.events.QuestionBoxEvent.NotificationAction.DISMISS;
import static app.events.QuestionBoxEvent.NotificationAction.IT_S_CRAP;
import static app.events.QuestionBoxEvent.NotificationAction.LOVE_IT;
import static app.events.QuestionBoxEvent.NotificationAction.NOT_APPLICABLE;
import static app.events.QuestionBoxEvent.NotificationAction.RATE;
import static app.events.QuestionBoxEvent.NotificationAction.SEND_FEEDBACK;
import static app.events.QuestionBoxEvent.NotificationActionType.REACTED_TO;
import static app.events.QuestionBoxEvent.NotificationActionType.RECEIVED;
import static app.events.QuestionBoxEvent.NotificationActionType.SEEN;

@Singleton
public class RateMeManager extends AbstractClientNotificationManager {

    private static final String TAG = "RateMeManager";
    /**
     * A translation key, passed through translationHandler at each use to get the tracked title.
     */
    private static final String NOTIFICATION_NAME = "[[notifications-scene.rate-me-maybe]]";

    /* Api's */
    private final NotificationManager notificationManager;
    private final Tracker tracker;
    private final TranslationHandler translationHandler;

    /* Vars */
    protected Subscription subscription;
    /**
     * Kept parallel to triggers. addTriggers appends to both lists in the same step, so index i in
     * each list belongs to the same trigger.
     */
    protected List<Observable<Boolean>> triggerObservables;
    protected List<NotificationTrigger> triggers;
    private final Logger logger = LoggerFactory.getLogger(RateMeManager.class);


    @Inject
    public RateMeManager(NotificationManager notificationManager, Tracker tracker,
            TrackingNavigationInfo trackingNavigationInfo,
            TranslationHandler translationHandler, List<NotificationTrigger> triggers,
            @IsDebug boolean isDebug) {
        super(trackingNavigationInfo, isDebug);

        this.notificationManager = notificationManager;
        this.tracker = tracker;
        this.translationHandler = translationHandler;

        // Fresh lists are used instead of the injected one, so the triggers added here never
        // change the caller's list.
        this.triggers = new ArrayList<>();
        this.triggerObservables = new ArrayList<>();

        addTriggers(triggers);

        // Runs after addTriggers so that both lists are already filled when they are handed to
        // subscribeToTriggers.
        subscription = subscribeToTriggers(this.triggers, triggerObservables);
    }

    @Override
    protected void showNotification() {
        // Listening stops before the notification is posted. The field keeps the unsubscribed
        // object here, whereas cancelNotification sets it to null.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        notificationManager.addClientCreatedNotification(ClientCreatedNotificationType.RATE_ME_NOTIFICATION);
        // Each call tracks a RECEIVED entry with action NOT_APPLICABLE, using the translated
        // notification name as the title.
        trackEvent(NOT_APPLICABLE, RECEIVED,
                translationHandler.translate(NOTIFICATION_NAME).toString());
    }

    // Stops at the first null trigger; the triggers before it stay registered.
    public void addTriggers(@NotNull List<NotificationTrigger> notificationTriggers) {
        // For example, with [a, null, b], a is kept while null and b are both dropped, because the
        // method returns at the null.
        for (NotificationTrigger trigger : notificationTriggers) {
            if (trigger == null) {
                logger.error(TAG, "Null trigger cannot be added to RateMeManager#addTrigger");
                return;
            }
            triggerObservables.add(trigger.getTriggerObservable());
            triggers.add(trigger);
        }
    }

    @Override
    protected void cancelNotification() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Reaches every registered trigger; RateMeDismissedTrigger, for one, ignores CANCEL.
        notifyTriggers(CANCEL);
    }

    @Override
    protected void handleEvent(final ClientNotificationEvent event) {

        // REVIEW, FEEDBACK and DISMISSED end the notification and are tracked with the question
        // text from the event. HATES_IT and LOVES_IT are only tracked, so the notification stays.
        // SAW uses the translated name as its title, since onAddCard sets no message on it.
        switch (event) {
            case USER_PRESSED_REVIEW:
                removeNotification();
                trackEvent(RATE, REACTED_TO, event.getMessage());
                break;
            case USER_PRESSED_FEEDBACK:
                removeNotification();
                trackEvent(SEND_FEEDBACK, REACTED_TO, event.getMessage());
                break;
            case USER_PRESSED_DISMISSED:
                removeNotification();
                trackEvent(DISMISS, REACTED_TO, event.getMessage());
                break;
            case USER_PRESSED_HATES_IT:
                trackEvent(IT_S_CRAP, REACTED_TO, event.getMessage());
                break;
            case USER_PRESSED_LOVES_IT:
                trackEvent(LOVE_IT, REACTED_TO, event.getMessage());
                break;
            case USER_SAW_NOTIFICATIONS:
                trackEvent(NOT_APPLICABLE, SEEN,
                        translationHandler.translate(NOTIFICATION_NAME).toString());
                break;

            // Other events, such as APP_OPENED and CANCEL, cause nothing here.
            default:
                break;
        }
    }

    @Override
    protected void removeNotification() {
        notificationManager.removeClientCreatedNotification(ClientCreatedNotificationType.RATE_ME_NOTIFICATION);
    }

    @Override
    protected void notifyTriggers(ClientNotificationEvent event) {
        // Runs in insertion order, which is the order of the injected list up to any null.
        for(NotificationTrigger trigger : triggers) {
            trigger.onEvent(event);
        }
    }

    @Override
    protected void trackEvent(QuestionBoxEvent.NotificationAction notificationAction,
            QuestionBoxEvent.NotificationActionType actionType, String title) {
        // Scene and tab are read from the superclass at the moment of tracking, and the item type
        // is always RATE_ME_NOTIFICATION.
        QuestionBoxEvent event = new QuestionBoxEvent()
                .setAction(notificationAction)
                .setActionType(actionType)
                .setCurrentScene(getCurrentScene())
                .setCurrentTab(getCurrentTab())
                .setQuestionText(title)
                .setItemType(QuestionBoxEvent.NotificationItemType.RATE_ME_NOTIFICATION);

        tracker.trackEvent(EventNames.QUESTION_BOX, event);
    }

}
