/*
 * Turns the user's taps on the rate-me notification card into ClientNotificationEvent values sent
 * to RateMeManager, which tracks them and may remove the notification. Each tap handler stores the
 * question text on the shared enum constant before sending it. Three of the handlers also open a
 * browser page and remove the card through the scene handler. setSceneHandler has to be called
 * before onReviewApp, onGiveFeedback or onDismiss, because those methods dereference sceneHandler.
 */
package com.solvotec.logic.notifications.clientnotification.rateme;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.notifications.NotificationsSceneHandler;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_DISMISSED;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_FEEDBACK;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_HATES_IT;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_LOVES_IT;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_PRESSED_REVIEW;
import static com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent.USER_SAW_NOTIFICATIONS;

public class RateMeCardHandler extends RateMeNotificationCardHandler {

    private final RateMeManager rateMeManager;
    private final Router router;
    private PlayerManager playerManager;
    /**
     * Set only through setSceneHandler and not by injection, so it is null until the scene hands
     * itself over.
     */
    private NotificationsSceneHandler sceneHandler;

    /**
     * onGiveFeedback assembles the feedback URL from these pieces: scheme, then locale prefix,
     * then support part, then site host.
     */
    private final String httpScheme = "http://";
    private final String siteHost = "trivia.example/";
    private final String supportSubdomain = ".support.";

    /**
     * These are compile-time constant Strings, which is what lets them act as case labels in the
     * switch below.
     */
    private final String germanLocale = "de";
    private final String latinAmericanLocale = "la";
    private final String spanishLocale = "es";
    private final String brazilianLocale = "br";
    private final String frenchLocale = "fr";
    private final String englishLocale = "en";


    @Inject
    public RateMeCardHandler(
            RateMeManager rateMeManager,
            Router router,
            PlayerManager playerManager) {
        this.rateMeManager = rateMeManager;
        this.router = router;
        this.playerManager = playerManager;
    }


    @Override
    public void setSceneHandler(NotificationsSceneHandler sceneHandler) {
        this.sceneHandler = sceneHandler;
    }

    @Override
    public void onAddCard(BaseCardView view) {
        super.onAddCard(view);
        // Sent after the superclass has added the card, so a "seen" event is tracked every time a
        // card is added.
        rateMeManager.onEvent(USER_SAW_NOTIFICATIONS);
    }

    @Override
    public void onReviewApp(BaseCardView view, String questionText) {
        // The value is set before onEvent because RateMeManager reads event.getMessage() when
        // tracking. The enum constant is shared, so the last value set is the one reported.
        USER_PRESSED_REVIEW.setMessage(questionText);
        rateMeManager.onEvent(USER_PRESSED_REVIEW);
        router.openBrowser("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
        sceneHandler.removeCard(view);
    }

    /**
     * Only tracks the choice. Unlike review, feedback and dismiss, this handler does not remove
     * the card.
     */
    @Override
    public void onShowReview(BaseCardView view, String questionText) {
        USER_PRESSED_LOVES_IT.setMessage(questionText);
        rateMeManager.onEvent(USER_PRESSED_LOVES_IT);
    }

    /**
     * Tracks the negative answer only; nothing is opened and the card stays.
     */
    @Override
    public void onShowFeedback(BaseCardView view, String questionText) {
        USER_PRESSED_HATES_IT.setMessage(questionText);
        rateMeManager.onEvent(USER_PRESSED_HATES_IT);
    }

    @Override
    public void onGiveFeedback(BaseCardView view, String questionText) {
        USER_PRESSED_FEEDBACK.setMessage(questionText);
        rateMeManager.onEvent(USER_PRESSED_FEEDBACK);

        String url;
        // getLocale must not return null, because a switch on a null String throws
        // NullPointerException.
        String myLocale = playerManager.getPlayer().getLocale();
        // Maps the player locale to a support-site prefix. For example, "es_419" shares "es",
        // "pt_BR" uses "br", and any other value, such as "it" or "en_GB", falls back to "en".
        // Matching is exact and case-sensitive.
        switch (myLocale) {
            case germanLocale:
                url = (httpScheme + germanLocale + supportSubdomain + siteHost);
                break;
            case latinAmericanLocale:
                url = (httpScheme + latinAmericanLocale + supportSubdomain + siteHost);
                break;
            case spanishLocale:
            case "es_419":
                url = (httpScheme + spanishLocale + supportSubdomain + siteHost);
                break;
            case "pt_BR":
                url = (httpScheme + brazilianLocale + supportSubdomain + siteHost);
                break;
            case frenchLocale:
                url = (httpScheme + frenchLocale + supportSubdomain + siteHost);
                break;
            default:
                url = (httpScheme + englishLocale + supportSubdomain + siteHost);
                break;
        }
        // The event is sent before the browser opens, and the card is removed last, in the same
        // order as onReviewApp.
        router.openBrowser(url);

        sceneHandler.removeCard(view);
    }

    @Override
    public void onDismiss(BaseCardView view, String questionText) {
        USER_PRESSED_DISMISSED.setMessage(questionText);
        rateMeManager.onEvent(USER_PRESSED_DISMISSED);
        sceneHandler.removeCard(view);
    }

}
