/*
 * Declares the callbacks that the rate-me card invokes, each receiving the card and the copy text
 * shown when tapped: two first-step taps that switch the card's prompt, two follow-up actions, and
 * dismiss. setSceneHandler lets the handler be given a notifications scene handler.
 */
package com.solvotec.ui.card.notification.clientnotification;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.notifications.NotificationsSceneHandler;

public abstract class RateMeNotificationCardHandler extends BaseCardHandler<BaseCardView> {

    public abstract void setSceneHandler(NotificationsSceneHandler notificationsSceneHandler);

    public abstract void onShowFeedback(BaseCardView card, String copyText);

    public abstract void onShowReview(BaseCardView card, String copyText);

    public abstract void onGiveFeedback(BaseCardView card, String copyText);

    public abstract void onReviewApp(BaseCardView card, String copyText);

    public abstract void onDismiss(BaseCardView card, String copyText);
}
