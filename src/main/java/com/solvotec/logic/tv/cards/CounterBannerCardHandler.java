/*
 * Card handler for counter-banner cards that remembers the last card passed to onAddCard and
 * starts a CounterBannerTimer bound to itself as soon as it is constructed.
 */
package com.solvotec.logic.tv.cards;

import com.solvotec.ui.card.tv.BaseCounterBannerCardHandler;
import com.solvotec.ui.card.tv.CounterBannerCard;
import com.solvotec.ui.core.misc.TimeUtilities;

import o.wk;
import timers.CounterBannerTimer;

public class CounterBannerCardHandler extends BaseCounterBannerCardHandler {

    public CounterBannerCard card;
    public CounterBannerTimer timer;
    private TimeUtilities utilities;

    @Override
    public void onAddCard(Object cardData) {
        CounterBannerCard counterBannerCard = (CounterBannerCard) cardData;
        super.onAddCard(counterBannerCard);
        this.card = (CounterBannerCard) cardData;
    }

    @wk
    public CounterBannerCardHandler(TimeUtilities utilities) {
        this.utilities = utilities;
        // The timer starts before the injection adapter injects the supertype members, and card
        // stays null until onAddCard runs.
        this.timer = new CounterBannerTimer(this);
        this.timer.start();
    }
}
