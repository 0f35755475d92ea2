/*
 * Declares the callbacks HomeChallengeCard calls from its accept and dismiss buttons; each
 * callback receives the card's current data object.
 */
package com.solvotec.ui.card.notification;

import com.solvotec.ui.card.notification.entity.HomeChallengeUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseHomeChallengeCardHandler extends BaseCardHandler<HomeChallengeCard> {

    public abstract void onAccept(HomeChallengeUi cardData);

    public abstract void onDismiss(HomeChallengeUi cardData);
}
