/*
 * What a topic list handler may do to its scene: add cards.
 */
package com.solvotec.ui.topiclist;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface TopicListSceneAdapter extends BaseSceneAdapter {
    void addCards(List<BaseCardView> cards);
}
