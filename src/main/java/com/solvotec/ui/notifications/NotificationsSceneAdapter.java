/*
 * Calls the notifications handler makes back on the scene: refresh and paging state, adding cards
 * in bulk or at the top, replacing or removing them by array, object or class, and queries on what
 * the list holds.
 */
package com.solvotec.ui.notifications;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface NotificationsSceneAdapter extends BaseSceneAdapter {
    void isDeepLinking();

    void setRefreshing(boolean refreshing);

    void setIsLoadingMore(boolean isLoadingMore);

    void addCards(BaseCardView[] cards);

    void addCardAtTop(BaseCardView card);

    void updateCardsInAdapter(BaseCardView[] cards);

    void updateCardsInAdapterFrom(int startIndex, BaseCardView[] cards);

    void replaceCardInAdapter(BaseCardView oldCard, BaseCardView newCard);

    void removeCardFromAdapter(BaseCardView card);

    void removeFirstCardOfType(Class cardClass);

    boolean hasCardOfType(Class cardClass);

    int getItemCount();
}
