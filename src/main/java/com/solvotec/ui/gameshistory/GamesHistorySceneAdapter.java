/*
 * The calls the games history handler makes back on the scene to fill and empty its card list and
 * to show loading.
 */
package com.solvotec.ui.gameshistory;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface GamesHistorySceneAdapter extends BaseSceneAdapter {
    void addCards(List<BaseCardView> cards);

    void clear();

    void setRefreshing(boolean refreshing);

    void setIsLoadingMore(boolean isLoadingMore);
}
