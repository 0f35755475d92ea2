/*
 * A fragment that puts a swipe-to-refresh container around a card list and forwards the refresh
 * gesture and reaching the list end to the injected handler. The handler then drives the list back
 * through addCards, clear, setRefreshing and setIsLoadingMore. setupView must have run before any
 * of those four calls, since they use the fields it sets and these stay null until then.
 */
package com.solvotec.ui.gameshistory;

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

import java.util.List;

import javax.inject.Inject;

/**
 * The player's games: their turn, my turn and completed, each as a section of game cards.
 */
public class GamesHistoryScene extends MainBaseFragment implements GamesHistorySceneAdapter, EndOfListListener,
        LegacySwipeRefreshLayout.OnRefreshListener, IRoutable {

    /**
     * Filled by the injection adapter, not by this class, and returned from getBaseSceneHandler.
     */
    @Inject GamesHistorySceneHandler sceneHandler;
    private CardRecyclerAdapter cardRecyclerAdapter;
    private LegacySwipeRefreshLayout swipeRefreshLayout;

    public GamesHistoryScene() {
        super(R.layout.scene_games_history);
    }

    @Override
    protected void setupView(View view) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.useSolvoTecColorScheme();
        // The cast holds only if the factory's list carries a CardRecyclerAdapter; the next line
        // routes that adapter's end-of-list callback to this scene.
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
        // Reached through the card adapter's end-of-list listener, which setupView set to this
        // scene.
        sceneHandler.loadMoreData();
    }

    @Override
    public void addCards(List<BaseCardView> cards) {
        cardRecyclerAdapter.addBaseCardViews(cards);
    }

    @Override
    public void clear() {
        cardRecyclerAdapter.clear();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setIsLoadingMore(boolean isLoadingMore) {
        // The loading-more state is kept by the card adapter, not by this scene.
        cardRecyclerAdapter.setIsLoadingMore(isLoadingMore);
    }

    /**
     * Left empty, so debug mode changes nothing on this scene.
     */
    @Override
    public void debugMode(boolean enabled) {
    }
}
