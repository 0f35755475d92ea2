/*
 * Card handler for WinStreakCard, built by Dagger through its @Inject constructor. The card calls
 * onWinStreakCardTapped whenever it is tapped.
 */
package com.solvotec.ui.card;

import com.solvotec.ui.core.card.BaseCardHandler;

import javax.inject.Inject;

public class WinStreakCardHandler extends BaseCardHandler<WinStreakCard> {

    @Inject
    public WinStreakCardHandler() {
        super();
    }

    public void onWinStreakCardTapped() {

    }
}
