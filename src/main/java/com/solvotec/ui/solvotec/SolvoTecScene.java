/*
 * Main tab fragment that lays its cards out in a recycler under a swipe-to-refresh layout and
 * hands each event to the injected SolvoTecSceneHandler. The handler drives the view back through
 * SolvoTecSceneAdapter: the refresh spinner, the card list and the quick play button, which is
 * shown through the router rather than by this fragment.
 */
package com.solvotec.ui.solvotec;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

/**
 * The game's main tab: challenges, quests, tournaments and topic rows as cards, with the quick
 * play button over them.
 */
public class SolvoTecScene extends MainBaseFragment implements SolvoTecSceneAdapter,
        LegacySwipeRefreshLayout.OnRefreshListener, IRoutable {

    @Inject SolvoTecSceneHandler sceneHandler;
    private CardRecyclerAdapter cardRecyclerAdapter;
    private LegacySwipeRefreshLayout swipeRefreshLayout;

    public SolvoTecScene() {
        super(R.layout.scene_solvotec);
    }

    @Override
    protected void setupView(View view) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.useSolvoTecColorScheme();
        // The recycler at R.id.cards is built with the swipe layout passed in, and its adapter is
        // kept because replaceCards only swaps the cards inside it.
        cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards, swipeRefreshLayout, null).getAdapter();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the base class's own onResume.
        sceneHandler.onSceneResume();
    }

    @Override
    public void onRefresh() {
        sceneHandler.onRefresh();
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
    public void replaceCards(List<BaseCardView> cards) {
        // The whole list is replaced, so the handler must send every card each time.
        cardRecyclerAdapter.replaceBaseCardViews(cards);
    }

    @Override
    public void showQuickPlay(boolean visible, boolean disabled) {
        router.showQuickPlayButton(visible, disabled);
    }

    @Override
    public void debugMode(boolean enabled) {
    }
}
