/*
 * Receives taps from the promotion card; both callbacks have empty bodies, so taps do nothing
 * unless a subclass overrides them.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.ui.core.card.BaseCardHandler;

import java.util.ArrayList;

import app.events.TournamentRewardTier;

public class TournamentXPromoCardHandler extends BaseCardHandler<TournamentCard> {
    public void onTournamentXPromoBannerClicked(String topicName) {

    }

    public void onPrizeTagClicked(final String tournamentTitle, final ArrayList<TournamentRewardTier> rewards, final String topicName, final boolean isTopTenUser) { }
}
