package com.solvotec.ui.workbench;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardListEventListener;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * Interact with our WorkbenchScene.
 */
public interface WorkbenchSceneAdapter extends BaseSceneAdapter {

    /**
     * replace the card views in the card view list
     *
     * @param cardViewArr array of the card views to put in the list
     */
    void replaceCardViews(BaseCardView[] cardViewArr);

    /**
     * add card views to the pre-existing list.
     * internally provides the cards to the RecyclerView Adapter
     *
     * @param cardViewArr 0-n card views to add
     */
    void addCardViews(BaseCardView[] cardViewArr);

    /**
     * The same listener serves scroll events and end-of-list notifications. Setting it again
     * replaces the previous listener for both.
     */
    void setCardListEventListener(CardListEventListener listener);

    /**
     * Called if async request for adding card views has finished or some error occurred and we
     * need to signal this to the SwipeRefreshLayout Widget
     */
    void onRefreshedFeedDataReceived();

    /**
     * Workbench only, enable or disable pull to refresh
     */
    void enablePullToRefresh(boolean enable);

}
