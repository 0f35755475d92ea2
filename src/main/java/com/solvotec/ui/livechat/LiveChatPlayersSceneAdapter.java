/*
 * View-side operations the player list handler calls: add cards, clear them, and show or hide
 * loading.
 */
package com.solvotec.ui.livechat;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface LiveChatPlayersSceneAdapter extends BaseSceneAdapter {

    void addCards(List<BaseCardView> cards);

    void clear();

    void setIsLoading(boolean isLoading);
}
