package com.solvotec.ui.profile;

import com.solvotec.ui.ads.FeedAdPresenter;
import com.solvotec.ui.core.card.BaseCardView;

import java.util.List;

/**
 * View side of a paged feed: TimelineHandler hands it the merged card list, the loading row state
 * and the native ads.
 */
public interface TimelineAdapter extends FeedAdPresenter {
    void replaceCards(List<BaseCardView> cards);

    void setIsLoadingMore(boolean isLoadingMore);

    void setRefreshing(boolean refreshing);
}
