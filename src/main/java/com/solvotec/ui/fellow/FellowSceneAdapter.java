/*
 * Declares what FellowSceneHandler may call on its scene: adding, replacing or clearing cards, and
 * toggling the refresh and load-more indicators.
 */
package com.solvotec.ui.fellow;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface FellowSceneAdapter extends BaseSceneAdapter {
    void addCards(List<BaseCardView> cards);

    void replaceCards(List<BaseCardView> cards);

    void clear();

    void setRefreshing(boolean isRefreshing);

    void setIsLoadingMore(boolean isLoadingMore);
}
