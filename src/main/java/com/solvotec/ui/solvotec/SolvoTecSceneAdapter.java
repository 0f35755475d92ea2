/*
 * View calls the main tab's handler makes: deep link state, the refresh spinner, the card list and
 * the quick play button's visibility.
 */
package com.solvotec.ui.solvotec;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface SolvoTecSceneAdapter extends BaseSceneAdapter {
    void isDeepLinking();

    void setRefreshing(boolean refreshing);

    void replaceCards(List<BaseCardView> cards);

    void showQuickPlay(boolean visible, boolean disabled);
}
