/*
 * Pairs a play-along phase with the whole seconds remaining on a countdown, for a topic list
 * header.
 */
package com.solvotec.ui.card.tv.entity;

import app.events.PlayAlongPhase;

public class TvTopicsListHeaderCardDataUi {

    public PlayAlongPhase networkBoxState;
    public long secondsLeftOfCountDown;

    public TvTopicsListHeaderCardDataUi(PlayAlongPhase networkBoxState, long secondsLeftOfCountDown) {
        this.networkBoxState = networkBoxState;
        this.secondsLeftOfCountDown = secondsLeftOfCountDown;
    }
}
