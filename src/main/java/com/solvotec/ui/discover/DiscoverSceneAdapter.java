package com.solvotec.ui.discover;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * The discover scene pages through people one at a time.
 */
public interface DiscoverSceneAdapter extends BaseSceneAdapter {
    void isDeepLinking();

    int getCurrentPageIndex();

    /**
     * Takes View.VISIBLE or View.GONE for the loading spinner.
     */
    void setLoadingVisibility(int visibility);

    void showNoResultPage(boolean show);

    void clearPages();

    void nextPage();

    void previousPage();
}
