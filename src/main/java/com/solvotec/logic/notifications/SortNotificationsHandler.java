package com.solvotec.logic.notifications;

import com.solvotec.ui.card.sort.BaseSortHandler;

import javax.inject.Inject;

/**
 * The notifications' sort card switches between the activity and the challenges tab.
 */
public class SortNotificationsHandler extends BaseSortHandler {

    /** Must be set before the card is tapped. */
    public NotificationsSceneCreationListener listener;

    @Inject
    public SortNotificationsHandler() {
    }

    @Override
    public void sortActivity() {
        select(true);
        listener.setSection(Section.ACTIVITY);
    }

    @Override
    public void sortChallenges() {
        select(false);
        listener.setSection(Section.CHALLENGES);
    }

    private void select(boolean activity) {
        if (cardAdapter != null) {
            cardAdapter.getCardData().isSortedByActivity = activity;
            cardAdapter.updateCard();
        }
    }
}
