/*
 * Handler for the pager card's left-arrow and prize-info clicks; both bodies are empty.
 */
package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardHandler;

public class TournamentRankingsPagerHandler extends BaseCardHandler<TournamentRankingsPagerCard> {

    public void onLeftArrowClicked() {

    }

    public void onPrizeInfoClicked(){

    }

}
