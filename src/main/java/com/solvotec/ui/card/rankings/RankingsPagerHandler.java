/*
 * Card handler for RankingsPagerCard, with arrow-click and timer-finished callbacks whose bodies
 * here do nothing.
 */
package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardHandler;

public class RankingsPagerHandler extends BaseCardHandler<RankingsPagerCard> {

    public void onLeftArrowClicked() {

    }

    public void onRightArrowClicked() {

    }

    public void onTimerFinished() {

    }
}
