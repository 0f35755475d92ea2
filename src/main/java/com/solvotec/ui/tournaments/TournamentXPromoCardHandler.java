package com.solvotec.ui.tournaments;

import com.solvotec.ui.core.card.BaseCardHandler;

import java.util.ArrayList;

import app.events.TournamentReward2;

/**
 * Click callbacks for the promo card. Both methods do nothing in this class.
 */
public class TournamentXPromoCardHandler extends BaseCardHandler<TournamentCard> {
    public void onTournamentXPromoBannerClicked(String topicName) {

    }

    public void onPrizeTagClicked(final String tournamentTitle, final ArrayList<TournamentReward2> rewards, final String topicName, final boolean isTopTenUser) { }
}
