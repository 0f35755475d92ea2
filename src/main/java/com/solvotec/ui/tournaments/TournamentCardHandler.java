/*
 * Receives clicks from tournament card items: banner, top player image, play button, prize tag and
 * next arrow. Every method here is empty, so each click does nothing unless a subclass overrides
 * it.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.ui.core.card.BaseCardHandler;

import app.events.Tournament;

public class TournamentCardHandler extends BaseCardHandler<TournamentCard> {

    public void onTournamentBannerClicked(String tournamentId){

    }
    public void onTopPlayerImageClicked(String userId){

    }
    public void onPlayNowClicked(String tournamentId){

    }
    public void onPrizeTagClicked(String rank, String tournamentStartDate, String tournamentEndDate, Tournament item){

    }
    public void onNextArrowClicked(int position){

    }
}
