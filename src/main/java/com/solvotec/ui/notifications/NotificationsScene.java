/*
 * A fragment that holds the notifications card list inside a swipe-to-refresh container; the
 * injected handler hears the refresh gesture and the list end, and edits the list back through the
 * adapter methods here. Edits that target a card by object or by class first look up its index in
 * the card adapter and do nothing when the lookup gives a negative index, so a card that is gone
 * or a class with no card is ignored. setupView must have run before these calls, since it creates
 * the card adapter and refresh container they use.
 */
package com.solvotec.ui.notifications;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.EndOfListListener;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

/**
 * The notifications tab: the player's notifications and challenges as cards, refreshed by pulling
 * and paged at the end of the list.
 */
public class NotificationsScene extends MainBaseFragment implements NotificationsSceneAdapter, EndOfListListener,
        LegacySwipeRefreshLayout.OnRefreshListener, IRoutable {

    @Inject NotificationsSceneHandler sceneHandler;
    private CardRecyclerAdapter cardRecyclerAdapter;
    private LegacySwipeRefreshLayout swipeRefreshLayout;

    public NotificationsScene() {
        super(R.layout.scene_notifications);
    }

    @Override
    protected void setupView(View view) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.useSolvoTecColorScheme();
        // The cast holds only if the factory's list carries a CardRecyclerAdapter, which every
        // card call below relies on.
        cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards, swipeRefreshLayout, null).getAdapter();
        cardRecyclerAdapter.setEndOfListListener(this);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void onRefresh() {
        sceneHandler.onRefresh();
    }

    @Override
    public void endOfListReached() {
        // Forwarded unchanged; the handler decides what reaching the end means.
        sceneHandler.endOfListReached();
    }

    /**
     * The scene is shown at once whether or not it was opened from a link.
     */
    @Override
    public void isDeepLinking() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setIsLoadingMore(boolean isLoadingMore) {
        cardRecyclerAdapter.setIsLoadingMore(isLoadingMore);
    }

    @Override
    public void addCards(BaseCardView[] cards) {
        cardRecyclerAdapter.addBaseCardViews(cards);
    }

    @Override
    public void addCardAtTop(BaseCardView card) {
        // Index 0 places the card above every card already shown.
        cardRecyclerAdapter.insertBaseCardView(card, 0);
    }

    @Override
    public void updateCardsInAdapter(BaseCardView[] cards) {
        cardRecyclerAdapter.replaceBaseCardViews(cards);
    }

    @Override
    public void updateCardsInAdapterFrom(int startIndex, BaseCardView[] cards) {
        cardRecyclerAdapter.replaceBaseCardViewsFrom(startIndex, cards);
    }

    @Override
    public void replaceCardInAdapter(BaseCardView oldCard, BaseCardView newCard) {
        // Looks the card up by object; a negative index means it is not in the list, and then
        // nothing is replaced.
        int index = cardRecyclerAdapter.findIndexOfBaseCardView(oldCard);
        if (index >= 0) {
            cardRecyclerAdapter.replaceBaseCardView(newCard, index);
        }
    }

    @Override
    public void removeCardFromAdapter(BaseCardView card) {
        // Same guard as a replace: a card no longer in the list leaves the adapter untouched.
        int index = cardRecyclerAdapter.findIndexOfBaseCardView(card);
        if (index >= 0) {
            cardRecyclerAdapter.removeBaseCardView(index);
        }
    }

    @Override
    public void removeFirstCardOfType(Class cardClass) {
        // Only the first card of that class goes; with such cards at positions 2 and 5, the one at
        // 2 is removed and the one at 5 stays.
        int index = cardRecyclerAdapter.findFirstIndexOfCardType(cardClass);
        if (index >= 0) {
            cardRecyclerAdapter.removeBaseCardView(index);
        }
    }

    @Override
    public boolean hasCardOfType(Class cardClass) {
        // The index 0 is a valid hit, hence the test is >= 0 rather than > 0.
        return cardRecyclerAdapter.findFirstIndexOfCardType(cardClass) >= 0;
    }

    @Override
    public int getItemCount() {
        // Read from the card adapter, so this too needs setupView to have run.
        return cardRecyclerAdapter.getItemCount();
    }

    /**
     * Left empty, so debug mode changes nothing on this scene.
     */
    @Override
    public void debugMode(boolean enabled) {
    }
}
