/*
 * Topics tab scene that forwards refresh, back and detach events to its injected handler. The
 * handler in turn can replace the whole card list, set the refreshing state and highlight the
 * navigator's topics button. NavigatorWidget is injected alongside the handler.
 */
package com.solvotec.ui.topics;

import com.solvotec.ui.R;
import com.solvotec.ui.TimelineScene;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.navigator.NavigatorWidget;

import java.util.List;

import javax.inject.Inject;

/**
 * The topics tab: topic lists, collections, achievements or tournaments as cards, with native ads
 * between them.
 */
public class TopicsScene extends TimelineScene implements TopicsSceneAdapter, IRoutable {

    @Inject TopicsSceneHandler sceneHandler;
    @Inject NavigatorWidget navigator;

    public TopicsScene() {
        super(R.layout.scene_topics);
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
    public boolean onBackPressed() {
        // The handler is told first but cannot consume the press; whether it counts as consumed is
        // left to TimelineScene.
        sceneHandler.onBackPressed();
        return super.onBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // sceneHandler is still null if the scene detaches before injection, so the handler is
        // only called once it has been set.
        if (sceneHandler != null) {
            sceneHandler.onDetach();
        }
    }

    @Override
    public void updateCards(List<BaseCardView> cards) {
        // Goes through the inherited cardRecyclerAdapter and replaces its cards instead of adding
        // to them.
        cardRecyclerAdapter.replaceBaseCardViews(cards);
    }

    @Override
    public void replaceCards(List<BaseCardView> cards) {
        // replaceCards and updateCards share one path, so both calls behave the same.
        updateCards(cards);
    }

    @Override
    public void setRefresh(boolean refreshing) {
        setRefreshing(refreshing);
    }

    @Override
    public void showTopicsButtonInNavigator() {
        navigator.setHighlightedButton(NavigatorWidget.ButtonType.TOPICS_BUTTON);
    }

    /**
     * The scene is shown at once whether or not it was opened from a link.
     */
    @Override
    public void isDeepLinking() {
    }

    @Override
    public void endOfListReached() {
    }
}
