package com.solvotec.logic.tv;

import android.os.Bundle;

import com.solvotec.ui.tv.EpisodesSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import javax.inject.Inject;

/**
 * The episodes scene has no content of its own; its handler only sets the normal top bar.
 */
public class EpisodesHandler implements EpisodesSceneHandler {

    private final TopBarWidgetAdapter topBarWidgetAdapter;

    @Inject
    public EpisodesHandler(TopBarWidgetAdapter topBarWidgetAdapter) {
        this.topBarWidgetAdapter = topBarWidgetAdapter;
    }

    @Override
    public void onCreateScene(Object adapter, Bundle savedInstanceState) {
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {
    }

    @Override
    public void onSetTopBar() {
        topBarWidgetAdapter.setNormalTopBar();
    }
}
