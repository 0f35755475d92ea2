/*
 * No-op RouteListener: show and hide do nothing, and cancellation returns false, leaving
 * navigation to the router.
 */
package com.solvotec.ui.router;

public class SimpleRouteListener implements Router.RouteListener {

    @Override
    public void onSceneShow() {

    }

    @Override
    public void onSceneHide() {

    }

    @Override
    public boolean onSceneCancelled(boolean isPermanentCancellation) {
        return false;
    }
}
