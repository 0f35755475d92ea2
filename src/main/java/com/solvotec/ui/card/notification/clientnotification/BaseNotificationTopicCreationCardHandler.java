/*
 * Declares the single callback that a topic creation notification card invokes when its button is
 * pressed.
 */
package com.solvotec.ui.card.notification.clientnotification;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseNotificationTopicCreationCardHandler extends BaseCardHandler<NotificationTopicCreationCard> {

    public abstract void onBtnPressed();
}
