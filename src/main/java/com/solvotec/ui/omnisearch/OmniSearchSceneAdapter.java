/*
 * Operations a scene handler uses to empty the card list or replace it wholesale.
 */
package com.solvotec.ui.omnisearch;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface OmniSearchSceneAdapter extends BaseSceneAdapter {

    void clearCards();

    void setCards(List<BaseCardView> baseCardViews);
}
