package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.singleplayer.entity.WildCardDataUi;

public interface WildcardSceneHandler {

    WildCardDataUi getWildcardData();
    int getShuffleCost();
    int getNumberOfGemsOwned();

    /**
     * True when the shuffle was paid and new wildcards are on their way; false when a gem upsell
     * was shown instead.
     */
    boolean shuffleWildcards();
    void continueToWildcardQuestion(int wildcardIndex);

    void addWildcardScene(WildcardSceneAdapter adapter);
    void removeWildcardScene();
}
