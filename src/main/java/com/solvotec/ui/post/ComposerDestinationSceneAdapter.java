/*
 * View-side calls that the destination scene handler uses to fill the topic list;
 * ComposerDestinationScene implements them.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface ComposerDestinationSceneAdapter  extends BaseSceneAdapter {

    void addCard(BaseCardView view);

    void addCards(List<BaseCardView> cards);

    void removeAllCards();

    void setNoResultText();
}
