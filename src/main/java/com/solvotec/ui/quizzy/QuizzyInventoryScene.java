/*
 * Shows the quizzy inventory as a pull-to-refresh list of cards. setupView binds the refresh
 * layout and the card list, and replaceCards later swaps the cards through the adapter found
 * there. The injected scene handler reaches the base class through getBaseSceneHandler. The
 * refresh, debug and refreshing callbacks are empty, so a pull gesture reloads nothing. setupView
 * must run before replaceCards, because the adapter is null until then.
 */
package com.solvotec.ui.quizzy;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class QuizzyInventoryScene extends MainBaseFragment
        implements LegacySwipeRefreshLayout.OnRefreshListener, QuizzyInventorySceneAdapter, IRoutable {

    // Scene Handler
    @Inject
    QuizzyInventorySceneHandler sceneHandler = null;

    // Member variables
    private CardRecyclerAdapter cardRecyclerAdapter = null;
    private CardRecyclerView cardRecyclerView = null;
    private LegacySwipeRefreshLayout swipeRefreshLayout = null;

    /**
     * Constructor
     */
    public QuizzyInventoryScene() {
        super(R.layout.scene_quizzy_inventory);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        // Stays null until the injector has filled the field.
        return sceneHandler;
    }

    @Override
    protected void setupView(@NotNull View rootView) {
        swipeRefreshLayout =
                (LegacySwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // These four colours take turns in the refresh spinner.
        swipeRefreshLayout.setColorScheme(R.color.yellow_primary, R.color.green_primary,
                R.color.purple_primary, R.color.blue_primary);

        cardRecyclerView =
                CardRecyclerViewFactory.inflateAndSetUpFeedView(rootView, R.id.cards,
                        swipeRefreshLayout);
        // The cast assumes the factory set a CardRecyclerAdapter on the view it inflated. This
        // field is the one that replaceCards uses.
        cardRecyclerAdapter = (CardRecyclerAdapter) cardRecyclerView.getAdapter();
    }

    /**
     * The pull gesture lands here, but no data is reloaded.
     */
    @Override
    public void onRefresh() {
        // Empty
    }

    @Override
    public void replaceCards(@NotNull final List<? extends BaseCardView<?, ?, ?>> cards) {
        // Callers may be on any thread, so the adapter is changed only on the UI thread.
        // getActivity() is not checked, so the scene must still be attached when this is called.
        getActivity()
                .runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                cardRecyclerAdapter.replaceBaseCardViews(cards);
                            }
                        });
    }

    @Override
    public void debugMode(boolean enable) {
        // Empty
    }

    @Override
    public void refresh() {
        // Empty
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Empty
    }
}
