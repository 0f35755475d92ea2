/*
 * Shows one topic list as a recycler of cards. setupView inflates the card list and keeps its
 * adapter, and the injected handler, returned as the base scene handler, feeds cards in through
 * addCards.
 */
package com.solvotec.ui.topiclist;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

/**
 * One list of topics (managed, suggested, tournament or followed), chosen by the TopicListType in
 * the scene's arguments.
 */
public class TopicListScene extends MainBaseFragment implements TopicListSceneAdapter, IRoutable {

    /**
     * Set by TopicListScene$$InjectAdapter; getBaseSceneHandler hands it to the base fragment.
     */
    @Inject TopicListSceneHandler sceneHandler;
    private CardRecyclerAdapter cardRecyclerAdapter;

    public TopicListScene() {
        super(R.layout.scene_topic_list);
    }

    @Override
    protected void setupView(View view) {
        // addCards relies on this having run, since cardRecyclerAdapter stays null until setupView
        // stores the adapter the factory put on R.id.cards.
        cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory.inflateAndSetUpWithDefaultAnimator(view, R.id.cards, null, null).getAdapter();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void addCards(List<BaseCardView> cards) {
        cardRecyclerAdapter.addBaseCardViews(cards);
    }

    @Override
    public void debugMode(boolean enabled) {
    }
}
