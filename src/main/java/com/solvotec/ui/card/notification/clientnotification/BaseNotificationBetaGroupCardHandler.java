/*
 * Declares the two click callbacks that a beta group notification card invokes, one for each of
 * its buttons.
 */
package com.solvotec.ui.card.notification.clientnotification;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseNotificationBetaGroupCardHandler extends BaseCardHandler<NotificationBetaGroupCard> {

    public abstract void onBtnCheckItOut();

    public abstract void onBtnDismiss();

}
