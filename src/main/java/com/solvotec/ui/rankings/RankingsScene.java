/*
 * Fragment that shows rankings as a vertical list of cards with pull-to-refresh, and implements
 * RankingsAdapter so its injected handler can drive the list. The filter card goes at index 0 and
 * the pager, when set, at index 1, with ranking cards after them. Methods that clear or rebind
 * ranking cards find the end of this header block by card type. Swipe gestures and back presses go
 * to the handler, and a navigation event goes to the handler whenever the fragment is visible.
 * setupView must run before any adapter method, because those methods use the recycler adapter and
 * refresh layout it assigns.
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

public class RankingsScene extends MainBaseFragment implements LegacySwipeRefreshLayout.OnRefreshListener, RankingsAdapter,IRoutable {
    /**
     * Has package access so the injection adapter can assign it, and is null until injection;
     * tryTrackNavEvent checks for that.
     */
    @Inject RankingsSceneHandler handler;
    private CardRecyclerAdapter cardRecyclerAdapter;
    private LegacySwipeRefreshLayout swipeRefreshLayout;

    public RankingsScene() {
        super(R.layout.scene_rankings);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return handler;
    }

    @Override
    protected void setupView(View rootView) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(R.color.yellow_primary, R.color.green_primary, R.color.purple_primary, R.color.blue_primary);
        // Any item animator set here is overridden right after, so inserted cards slide down into
        // place.
        CardRecyclerView cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(rootView, R.id.cards, swipeRefreshLayout, null);
        cardRecyclerView.setItemAnimator(new SlideInDownAnimator());
        // The cast relies on the factory having installed a CardRecyclerAdapter, and every card
        // operation below goes through this reference.
        cardRecyclerAdapter = (CardRecyclerAdapter)cardRecyclerView.getAdapter();
    }

    /**
     * A type that is absent gives a negative index, so max picks whichever header exists. Example:
     * the filter at 0 and the pager at 1 give 1, so ranking cards start at 2. With only the filter
     * present the result is 0, and ranking cards start at 1.
     */
    private int indexOfLastHeaderCard() {
        int pagerIndex  = cardRecyclerAdapter.findFirstIndexOfCardType(RankingsPagerCard.class);
        int filterIndex = cardRecyclerAdapter.findFirstIndexOfCardType(RankingsFilterCard.class);
        return Math.max(pagerIndex, filterIndex);
    }

    @Override public void setFilterCard(BaseCardView filterCard) {
        // Inserts at the top without checking for an existing filter card, so calling it twice
        // leaves two filter cards.
        cardRecyclerAdapter.insertBaseCardView(filterCard, 0);
    }

    @Override public void setPager(RankingsPagerCard pagerCard) {
        // An existing pager is replaced in place, which keeps its position and the cards after it.
        // Otherwise the new pager goes to index 1, which expects the filter card to already occupy
        // index 0.
        int index = cardRecyclerAdapter.findFirstIndexOfCardType(RankingsPagerCard.class);
        if (index >= 0) {
            cardRecyclerAdapter.replaceBaseCardView(pagerCard, index);
        } else {
            cardRecyclerAdapter.insertBaseCardView(pagerCard, 1);
        }
    }

    @Override public void removePager() {
        int index = cardRecyclerAdapter.findFirstIndexOfCardType(RankingsPagerCard.class);
        if (index >= 0) {
            cardRecyclerAdapter.removeBaseCardView(index);
        }
    }

    @Override public void addCard(BaseCardView card) {
        cardRecyclerAdapter.addBaseCardView(card);
    }

    /**
     * A card that is not found is ignored.
     */
    @Override public void removeCard(BaseCardView card) {
        int index = cardRecyclerAdapter.findIndexOfBaseCardView(card);
        if (index >= 0) {
            cardRecyclerAdapter.removeBaseCardView(index);
        }
    }

    @Override public void removeRankingCards() {
        // Clears everything after the header block, including any cards appended through addCard.
        cardRecyclerAdapter.removeBaseCardViewsFrom(indexOfLastHeaderCard() + 1);
    }

    /**
     * Appends at the end of the list, so old ranking cards stay unless removeRankingCards ran
     * first.
     */
    @Override public void addRankingCards(List<BaseCardView> rankingCards) {
        cardRecyclerAdapter.addBaseCardViews(rankingCards);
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
    public void updateCards() {
        int changedIndex = indexOfLastHeaderCard() + 1;
        // Rebinds the cards after the header block without changing the list structure; the second
        // argument passed is the adapter's total item count.
        cardRecyclerAdapter.notifyItemRangeChanged(changedIndex, cardRecyclerAdapter.getItemCount());
    }

    @Override
    public void debugMode(boolean on) {}

    @Override
    public boolean onBackPressed() {
        // The handler is notified first, but the return value comes only from the superclass.
        handler.onBackPressed();
        return super.onBackPressed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before or after the activity is created, so both paths try to
        // track. The checks in tryTrackNavEvent keep tracking from firing while the fragment is
        // hidden or before injection.
        tryTrackNavEvent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryTrackNavEvent();
    }

    private void tryTrackNavEvent() {
        boolean isVisible = getUserVisibleHint();
        if (isVisible && this.handler != null) {
            this.handler.trackNavEvent();
        }
    }
}
