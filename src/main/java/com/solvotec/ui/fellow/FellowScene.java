/*
 * Shows a pull-to-refresh list of cards and serves as the FellowSceneAdapter for the injected
 * FellowSceneHandler. setupView wires the swipe layout and the card recycler; the handler then
 * pushes cards, refresh state and load-more state back through the adapter methods. User actions
 * flow the other way: a pull calls the handler's onRefresh, and reaching the end of the list calls
 * loadMoreFellows. Both view fields are set only in setupView, so every adapter method depends on
 * it having run first.
 */
package com.solvotec.ui.fellow;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.DividerItemDecoration;
import com.solvotec.ui.core.card.EndOfListListener;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class FellowScene extends MainBaseFragment implements EndOfListListener, LegacySwipeRefreshLayout.OnRefreshListener, FellowSceneAdapter, IRoutable {

    @Inject
    FellowSceneHandler sceneHandler;
    private CardRecyclerAdapter cardRecyclerAdapter;
    private LegacySwipeRefreshLayout swipeRefreshLayout;

    public FellowScene() {
        super(R.layout.scene_fellow);
    }

    @Override
    protected void setupView(View baseView) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) baseView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(R.color.yellow_primary, R.color.green_primary, R.color.purple_primary, R.color.blue_primary);
        Drawable divider = baseView.getContext().getResources().getDrawable(R.drawable.separator);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);
        // Inflates the recycler under R.id.cards with the divider and the default animator, then
        // keeps its adapter; the cast throws ClassCastException if the factory installs any other
        // adapter type.
        cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(baseView, R.id.cards, null, dividerItemDecoration).getAdapter();
        cardRecyclerAdapter.setEndOfListListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every card each time the scene resumes, so changes made while paused are shown.
        cardRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void debugMode(boolean enabled) {

    }

    @Override
    public void addCards(final List<BaseCardView> cards) {
        // Additions are posted to the UI thread, so the handler may call this from another thread;
        // replaceCards and clear below run on whatever thread calls them.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardRecyclerAdapter.addBaseCardViews(cards);
            }
        });
    }

    @Override
    public void replaceCards(List<BaseCardView> cards) {
        cardRecyclerAdapter.replaceBaseCardViews(cards);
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
        cardRecyclerAdapter.setIsLoadingMore(isLoadingMore);
    }

    @Override
    public void endOfListReached() {
        // Runs when the card adapter reports that the end of the list was reached, and asks the
        // handler to load more.
        sceneHandler.loadMoreFellows();
    }

    @Override
    public void onRefresh() {
        sceneHandler.onRefresh();
    }
}
