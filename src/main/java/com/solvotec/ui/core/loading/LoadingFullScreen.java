/*
 * Shows a LoadingScene fragment inside a full-screen popup and ties the popup's closing to that
 * scene. The popup's own dismiss runs only from the scene's onSceneHide callback, which fires
 * after the fade-out ends. Dismissal therefore goes through the scene's finish path, and the outer
 * route listener can veto it.
 */
package com.solvotec.ui.core.loading;

import android.app.Activity;
import android.widget.FrameLayout;

import com.solvotec.ui.core.FullScreenPopup;
import com.solvotec.ui.core.R;
import com.solvotec.ui.router.RouteListenerWrapper;
import com.solvotec.ui.router.SimpleRouteListener;

public class LoadingFullScreen extends FullScreenPopup {
    private LoadingScene loadingScene;

    @Override protected void setupView(Activity activity) {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setId(R.id.fullscreen_popup_frame);
        loadingScene = new LoadingScene();
        // Must come after the scene is created, since it registers the listener on that instance.
        setRouteListener();
        // The fragment is placed by the id given to the new frame above. commitAllowingStateLoss
        // lets this run even after the activity has saved its state.
        activity.getFragmentManager().beginTransaction().add(R.id.fullscreen_popup_frame, loadingScene).commitAllowingStateLoss();
        popupView = frameLayout;
    }

    /**
     * Swaps in a listener so that closing waits for the scene's fade-out. If the outer
     * routeListener's onSceneCancelled returns true, finishLoading stops early and the popup stays
     * open.
     */
    @Override public void dismiss() {
        loadingScene.setRouteListener(new SimpleRouteListener() {
            @Override public void onSceneHide() {
                LoadingFullScreen.super.dismiss();
            }

            @Override public boolean onSceneCancelled(boolean viaBackPressed) {
                return routeListener != null && routeListener.onSceneCancelled(viaBackPressed);
            }
        });
        loadingScene.finishLoading(false);
    }

    private void setRouteListener() {
        // With no outer listener nothing is registered, so a hide of the scene started elsewhere
        // does not close the popup.
        if (routeListener == null) {
            return;
        }
        loadingScene.setRouteListener(new RouteListenerWrapper(routeListener) {
            @Override public void onSceneHide() {
                super.onSceneHide();
                LoadingFullScreen.super.dismiss();
            }
        });
    }
}
