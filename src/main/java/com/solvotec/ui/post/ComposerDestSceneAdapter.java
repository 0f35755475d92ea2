/*
 * Screen-side calls for the composer destination screen: add a card, show a no-result text, and
 * add or clear the topic cards given as IconsRowCard.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface ComposerDestSceneAdapter extends BaseSceneAdapter {

    void addCard(BaseCardView card);

    void setNoResultText();

    void addTopicCards(List<IconsRowCard> extractTopicCards);

    void removeAllTopicCards();
}
