/*
 * Calls the topics handler makes on its view: replace the shown cards and switch the refresh
 * indicator.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface TvTopicsListSceneAdapter extends BaseSceneAdapter {
    void setCards(List<? extends BaseCardView> cards);
    void setRefreshing(boolean refreshing);
}
