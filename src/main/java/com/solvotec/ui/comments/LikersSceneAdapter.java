/*
 * Lets the likers handler append cards to its screen's list.
 */
package com.solvotec.ui.comments;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface LikersSceneAdapter extends BaseSceneAdapter {
  void addCards(List<BaseCardView> views);
}
