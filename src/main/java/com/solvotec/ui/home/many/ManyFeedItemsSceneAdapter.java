/*
 * Operations a handler calls on the scene to refresh, add and clear its feed cards.
 */
package com.solvotec.ui.home.many;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface ManyFeedItemsSceneAdapter extends BaseSceneAdapter {

  void refresh();

  void addCards(List<? extends BaseCardView> baseCardView);

  void addCard(BaseCardView baseCardView);

  void clearCards();
}
