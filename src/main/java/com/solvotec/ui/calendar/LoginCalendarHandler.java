/*
 * Scene handler whose only active step sets the top bar title; its create, start, stop and destroy
 * callbacks do nothing.
 */
package com.solvotec.ui.calendar;

import android.os.Bundle;

import com.solvotec.ui.R;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import javax.inject.Inject;

public class LoginCalendarHandler implements LoginCalendarSceneHandler {

    TopBarWidgetAdapter topBarWidgetAdapter;

    /**
     * Dagger's inject adapter calls this with its resolved TopBarWidgetAdapter binding.
     */
    @Inject
    LoginCalendarHandler(final TopBarWidgetAdapter topBarWidgetAdapter) {
        this.topBarWidgetAdapter = topBarWidgetAdapter;
    }

    @Override
    public void onCreateScene(final Object mLoginCalendarAdapter, final Bundle bundle) {

    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onSetTopBar() {
        topBarWidgetAdapter.setTitle(R.string.solvotec_scene_title);
    }

    @Override
    public void onStopScene() {

    }

    @Override
    public void onDestroyScene() {

    }
}
