/*
 * Shows the live-chat player list as cards inside a pull-to-refresh layout. setupView inflates the
 * card list with a separator divider and keeps its adapter. onActivityCreated then registers the
 * scene handler as both the refresh listener and the end-of-list listener, so the handler drives
 * loading while this class only adds cards, clears them and toggles the spinner.
 */
package com.solvotec.ui.livechat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.base.BaseFragment;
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

@SceneInfo(NavigationInfo.SceneType.LIVE_CHAT_USER_LIST)
public class LiveChatPlayersScene extends BaseFragment implements LiveChatPlayersSceneAdapter, IRoutable {

    @Inject
    LiveChatPlayersSceneHandler sceneHandler;
    private LegacySwipeRefreshLayout swipeRefreshLayout;
    private CardRecyclerView cardRecyclerView;
    private CardRecyclerAdapter cardRecyclerAdapter;

    public LiveChatPlayersScene() {
        super(R.layout.scene_live_chat_players);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorScheme(
                R.color.yellow_primary,
                R.color.green_primary,
                R.color.purple_primary,
                R.color.blue_primary
        );

        // The separator drawable is drawn between cards through the item decoration passed to the
        // factory.
        final Drawable separator = view.getContext().getResources().getDrawable(R.drawable.separator);
        final DividerItemDecoration decoration = new DividerItemDecoration(separator);

        cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards, swipeRefreshLayout, decoration);
        // The cast assumes the factory installs a CardRecyclerAdapter on the view.
        cardRecyclerAdapter = (CardRecyclerAdapter) cardRecyclerView.getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on setupView having run first, since both fields used here are set there.
        swipeRefreshLayout.setOnRefreshListener(sceneHandler);
        cardRecyclerAdapter.setEndOfListListener(sceneHandler);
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
    public void setIsLoading(boolean isLoading) {
        // true shows the refresh spinner and false hides it.
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void debugMode(boolean debugMode) {
    }
}
