/*
 * Operations a rankings screen exposes so its handler can place a filter card, a pager and ranking
 * cards in a card list and switch the refresh indicator on or off.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.card.rankings.RankingsPagerCard;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface RankingsAdapter extends BaseSceneAdapter {
    void setFilterCard(BaseCardView filterCard);

    void setPager(RankingsPagerCard pager);
    void removePager();

    void addCard(BaseCardView card);
    void removeCard(BaseCardView card);

    void removeRankingCards();
    void addRankingCards(List<BaseCardView> cards);
    void updateCards();

    void setRefreshing(boolean refreshing);
}
