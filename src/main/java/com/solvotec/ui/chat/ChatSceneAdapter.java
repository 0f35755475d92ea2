/*
 * Operations a chat handler can perform on its view: replacing, appending, inserting and removing
 * cards, locating a card, toggling loading, supplying sticker packs, and clearing. ChatScene
 * implements these on top of its recycler adapter.
 */
package com.solvotec.ui.chat;

import com.solvotec.ui.StickerPackData;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface ChatSceneAdapter extends BaseSceneAdapter {

    void setChatCards(List<? extends BaseCardView> cardViews);

    void appendChatCards(List<? extends BaseCardView> cardViews);

    void removeCard(BaseCardView baseCardView);

    /**
     * Takes a start position and a count rather than an end position.
     */
    void removeCardsRange(int startPosition, int size);

    void setLoading(boolean loading);

    int findCardIndex(BaseCardView card);

    void setStickers(List<StickerPackData> stickerPacks);

    void clear();

    void insertChatCards(List<? extends BaseCardView> cardViews, int startPosition);
}
