package com.solvotec.logic.notifications.clientnotification.betagroup;

/**
 * Told when the beta-group card is to leave the list.
 */
public interface NotificationBetaGroupListener {
    void removeBetaGroupCard();
}
