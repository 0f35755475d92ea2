/*
 * Exposes a scene's orientation value and its card list to rotation handling.
 */
package com.solvotec.ui.core.rotation;

import com.solvotec.ui.core.card.CardRecyclerView;

public interface RotationSceneAdapter {
    int getCurrentOrientation();

    void setCurrentOrientation(int currentOrientation);

    CardRecyclerView getCardRecyclerView();
}
