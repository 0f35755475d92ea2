/*
 * Operations the handler may call on the scene: adding cards, inserting or trimming opponent rows
 * by index, showing the no-results label, enabling the bottom play button, toggling loading and
 * scrolling to the end.
 */
package com.solvotec.ui.play.topic;

import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * Defines the set of operations allowed on PlayTopicScene level.
 */
public interface PlayTopicSceneAdapter extends BaseSceneAdapter
{
    void addCard(BaseCardView card, String eventId);

    void putSuggestedOpponentCard(int position, IconsRowCard card);

    void removeSuggestedOpponentsCards(int position);

    void setNoResultText();

    void onPlayGameClicked();

    void enableShowingBottomPlayButton(boolean hasFollowings);

    void showLoading();

    void hideLoading();

    void scrollAndDisplayStandardGameCard();
}
