/*
 * Defines the callbacks notification cards fire, each receiving the card that raised the event.
 * Most also take an identifier, for which the cards here pass the card data's tag. onSeeAll is the
 * only method with a body, an empty one, so subclasses override it only when they need it.
 */
package com.solvotec.ui.card.notification;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;

public abstract class NotificationCardHandler extends BaseCardHandler<BaseCardView> {

    public abstract void onAccept(BaseCardView notificationCard, Object uniqueIdentifier);

    public abstract void onHide(BaseCardView notificationCard, Object uniqueIdentifier);

    public abstract void onBack(BaseCardView notificationCard, Object uniqueIdentifier);

    /**
     * A section card's "see all" button; the identifier is the section card's tag.
     */
    public void onSeeAll(BaseCardView notificationCard, Object uniqueIdentifier) {
    }

    /**
     * Takes just the generic card, with no separate identifier.
     */
    public abstract void onFollowClick(NotificationGenericCard notificationCard);

    /**
     * Carries which link was tapped plus optional extra data; the cards here pass
     * NotificationLink.MAIN_IMAGE and null data.
     */
    public abstract void onLink(BaseCardView notificationCard, NotificationLink notificationLink,
            Object uniqueIdentifier, Object data);
}
