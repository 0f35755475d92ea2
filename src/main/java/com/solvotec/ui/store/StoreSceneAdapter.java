/*
 * View calls the store handler makes: per-tab cards and titles, the balances shown under the tabs,
 * tab switching, the refresh spinner, highlighting the store in the navigator, and a closed state.
 */
package com.solvotec.ui.store;

import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * The store's tabs, by index: 0 featured, 1 tournament coins, 2 gems, 3 tickets, 4 boosters,
 * 5 charges, 6 mystery boxes.
 */
public interface StoreSceneAdapter extends BaseSceneAdapter {
    /**
     * tab indexes the scene's per-tab arrays, so it must be below their length.
     */
    void replaceCards(BaseCardView[] cards, int tab);

    void updateTabTitle(String featured, String tournamentCoins, String gems, String tickets, String boosters,
                        String charges, String mysteryBoxes);

    void updateTab(int tournamentCoins, int gems, int tickets, Charges charges);

    void switchToTab(int tab);

    void setRefresh(boolean refreshing);

    void setNavigatorButton();

    void showStoreAsClosed(String mainText, String secondaryText, String language);
}
