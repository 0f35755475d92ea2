/*
 * Handles the how-to-play scene. The chat drawer is locked while the scene is started and unlocked
 * when it stops. The lets-go button pops this scene off the router's stack.
 */
package com.solvotec.logic.tv;

import android.os.Bundle;

import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.tv.HowToPlaySceneAdapter;
import com.solvotec.ui.tv.HowToPlaySceneHandler;

import javax.inject.Inject;

public class HowToPlayHandler implements HowToPlaySceneHandler {

    private final Router router;
    private final DrawerHandler drawerHandler;

    @Override
    public void onCreateScene(Object adapter, Bundle bundle) {
        // The cast throws ClassCastException unless the adapter is a HowToPlaySceneAdapter.
        bindAdapter((HowToPlaySceneAdapter) adapter, bundle);
    }

    @Inject
    public HowToPlayHandler(Router router, DrawerHandler drawerHandler) {
        this.router = router;
        this.drawerHandler = drawerHandler;
    }

    @Override
    public void onStartScene() {
        // Paired with the unlock in onStopScene, so the lock lasts only while this scene is
        // started.
        drawerHandler.setChatDrawerLocked(true);
    }

    @Override
    public void onStopScene() {
        drawerHandler.setChatDrawerLocked(false);
    }

    @Override
    public void onDestroyScene() {

    }

    @Override
    public void onSetTopBar() {

    }

    /**
     * The adapter is not kept, since the handler needs nothing from it.
     */
    public void bindAdapter(HowToPlaySceneAdapter adapter, Bundle bundle) {

    }

    @Override
    public void onLetsGoClicked() {
        router.popFromStack();
    }

}
