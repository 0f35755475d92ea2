/*
 * Shows a pull-to-refresh list of topic cards, sending user actions to an injected handler that
 * pushes results back. The swipe container reports pulls to onRefresh, which forwards them to
 * sceneHandler, and the handler answers through the adapter methods setCards and setRefreshing.
 * setupView must run before either of those methods, since it creates the refresh layout and card
 * adapter that they use.
 */
package com.solvotec.ui.tv;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.DividerItemDecoration;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import java.util.List;

import javax.inject.Inject;

@SceneInfo(NavigationInfo.SceneType.TV_TOPICS_LIST)
public class TvTopicsListScene extends MainBaseFragment implements LegacySwipeRefreshLayout.OnRefreshListener, IRoutable, TvTopicsListSceneAdapter {

    @Inject
    TvTopicsListSceneHandler sceneHandler;

    private LegacySwipeRefreshLayout swipeRefreshLayout;
    private CardRecyclerAdapter cardRecyclerAdapter;
    private CardRecyclerView cardRecyclerView;

    public TvTopicsListScene() {
        super(R.layout.scene_tv_topic_list);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void debugMode(boolean debugMode) {

    }

    @Override
    protected void setupView(View view) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.tv_topic_list_swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.useSolvoTecColorScheme();
        // Starts in the refreshing state, so the indicator shows from the first frame until the
        // handler calls setRefreshing(false).
        swipeRefreshLayout.setRefreshing(true);

        // Builds the card list with the factory's default animator and a divider drawn from the
        // separator drawable; the adapter it installs is read back on the next line.
        cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.tv_topic_list_cards, null,
                new DividerItemDecoration(getResources().getDrawable(R.drawable.separator)));
        // The cast requires the factory to install a CardRecyclerAdapter; setCards relies on this
        // reference.
        cardRecyclerAdapter = (CardRecyclerAdapter)cardRecyclerView.getAdapter();
    }

    /**
     * TvTopicsListSceneAdapter
     */
    @Override
    public void setCards(List<? extends BaseCardView> cards) {
        // Hands the whole list to the card adapter's replace call instead of adding to the current
        // cards.
        cardRecyclerAdapter.replaceBaseCardViews(cards);
    }

    @Override
    public void onRefresh() {
        sceneHandler.onRefresh();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
