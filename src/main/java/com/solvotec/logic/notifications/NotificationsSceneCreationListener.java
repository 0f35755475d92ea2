package com.solvotec.logic.notifications;

import com.solvotec.ui.core.card.BaseCardView;

/**
 * What the notification cards ask of the notifications list: which tab it shows, and taking a
 * card out or swapping it.
 */
public interface NotificationsSceneCreationListener {

    void setSection(Section section);

    void removeCard(BaseCardView card);

    void replaceCard(BaseCardView old, BaseCardView replacement);
}
