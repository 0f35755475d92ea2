/*
 * Callbacks the handler uses to give cards to the scene: addCard for any card, including the
 * header, and the topic methods for the rows below it.
 */
package com.solvotec.ui.play.user;

import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface PlayUserSceneAdapter extends BaseSceneAdapter {

    void addCard(BaseCardView baseCardView);

    void addTopicCards(List<IconsRowCard> cards);

    void removeAllTopicCards();

    void setNoResultText();

}
