/*
 * Shows tournament rankings as a list of cards with pull-to-refresh, and acts as the
 * RankingsAdapter view that the injected handler drives. The handler adds and removes cards, sets
 * the filter and pager header cards and toggles the refresh spinner. Refresh and back-press events
 * go back to the handler. The list keeps the filter card at index 0 and the pager at index 1,
 * followed by ranking cards; the header index helper relies on this order. A navigation event is
 * tracked once the scene is visible and the handler has been injected.
 */
package com.solvotec.ui.rankings;

import android.os.Bundle;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.card.rankings.RankingsFilterCard;
import com.solvotec.ui.card.rankings.RankingsPagerCard;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

public class TournamentRankingsScene extends MainBaseFragment implements LegacySwipeRefreshLayout.OnRefreshListener,
        RankingsAdapter, IRoutable {

    /**
     * Package-private so the injection adapter can assign it directly; it stays null until
     * injection runs.
     */
    @Inject TournamentRankingsSceneHandler handler;

    private LegacySwipeRefreshLayout swipeRefreshLayout;
    private CardRecyclerAdapter cardRecyclerAdapter;

    public TournamentRankingsScene() {
        super(R.layout.scene_rankings);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return handler;
    }

    @Override
    protected void setupView(View view) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(R.color.yellow_primary, R.color.green_primary, R.color.purple_primary,
                R.color.blue_primary);

        CardRecyclerView recyclerView = CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards,
                swipeRefreshLayout, null);
        recyclerView.setItemAnimator(new SlideInDownAnimator());
        // The card methods below all use this adapter, so they need setupView to have run first.
        cardRecyclerAdapter = (CardRecyclerAdapter) recyclerView.getAdapter();
    }

    @Override
    public void debugMode(boolean enabled) {

    }

    /**
     * Takes the larger of the pager and filter indexes, or -1 if neither is present. With the
     * filter at 0 and the pager at 1 this gives 1, so ranking cards start at 2. With only the
     * filter it gives 0, and with neither it gives -1, so every card counts as a ranking card.
     */
    private int indexOfLastHeaderCard() {
        return Math.max(cardRecyclerAdapter.findFirstIndexOfCardType(RankingsPagerCard.class),
                cardRecyclerAdapter.findFirstIndexOfCardType(RankingsFilterCard.class));
    }

    @Override
    public void addCard(BaseCardView card) {
        cardRecyclerAdapter.addBaseCardView(card);
    }

    @Override
    public void removeCard(BaseCardView card) {
        int index = cardRecyclerAdapter.findIndexOfBaseCardView(card);
        // A card that is not in the list gives a negative index and is ignored.
        if (index >= 0) {
            cardRecyclerAdapter.removeBaseCardView(index);
        }
    }

    @Override
    public void onRefresh() {
        handler.onRefresh();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void removeRankingCards() {
        // Drops every card after the headers and leaves the filter and pager in place.
        cardRecyclerAdapter.removeBaseCardViewsFrom(indexOfLastHeaderCard() + 1);
    }

    @Override
    public void addRankingCards(List<BaseCardView> cards) {
        cardRecyclerAdapter.addBaseCardViews(cards);
    }

    @Override
    public void updateCards() {
        // Rebinding starts at the first card after the headers.
        int start = indexOfLastHeaderCard() + 1;
        cardRecyclerAdapter.notifyItemRangeChanged(start, cardRecyclerAdapter.getItemCount());
    }

    @Override
    public void setFilterCard(BaseCardView filterCard) {
        // Always inserts at the top and never replaces, so each call adds another card.
        cardRecyclerAdapter.insertBaseCardView(filterCard, 0);
    }

    @Override
    public void setPager(RankingsPagerCard view) {
        int index = cardRecyclerAdapter.findFirstIndexOfCardType(RankingsPagerCard.class);
        if (index >= 0) {
            cardRecyclerAdapter.replaceBaseCardView(view, index);
        } else {
            // With no pager present, it goes to index 1, directly after the filter card, which is
            // expected at index 0.
            cardRecyclerAdapter.insertBaseCardView(view, 1);
        }
    }

    @Override
    public void removePager() {
        int index = cardRecyclerAdapter.findFirstIndexOfCardType(RankingsPagerCard.class);
        if (index >= 0) {
            cardRecyclerAdapter.removeBaseCardView(index);
        }
    }

    @Override
    public boolean onBackPressed() {
        handler.onBackPressed();
        // The handler is told first; the base class result decides whether the press was consumed.
        return super.onBackPressed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryTrackNavEvent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryTrackNavEvent();
    }

    /**
     * Called from both setUserVisibleHint and onActivityCreated. The visibility hint can change
     * before injection, so the null check skips tracking until the handler exists.
     */
    private void tryTrackNavEvent() {
        if (getUserVisibleHint() && handler != null) {
            handler.trackNavEvent();
        }
    }
}
