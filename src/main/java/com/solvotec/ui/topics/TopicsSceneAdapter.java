/*
 * What the topics handler may do to its scene beyond the base and feed-ad contracts: swap cards,
 * show refreshing, highlight the topics button.
 */
package com.solvotec.ui.topics;

import com.solvotec.ui.ads.FeedAdPresenter;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface TopicsSceneAdapter extends BaseSceneAdapter, FeedAdPresenter {
    void isDeepLinking();

    void showTopicsButtonInNavigator();

    void updateCards(List<BaseCardView> cards);

    void setRefresh(boolean refreshing);
}
