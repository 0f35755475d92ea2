/*
 * Calls the wildcard handler makes on its scene: rebuild the cards, flip them or stop their
 * animation, and update the gem count.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.singleplayer.entity.WildCardDataUi;

public interface WildcardSceneAdapter {

    void updateWildcards(WildCardDataUi wildCardDataUi);
    void flipOnly();
    void stopWildCardAnimation();
    void animateGems(int count);
    void updateInventoryWithoutAnimation(int count);
}
