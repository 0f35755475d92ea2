package com.solvotec.ui.router;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.solvotec.ui.core.FullScreenPopup;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.DialogQueue;

/**
 * Extends DialogQueueListener, so showSolvoTecDialog is also the callback the dialog queue invokes.
 */
public interface Router extends DialogQueue.DialogQueueListener {

    /**
     * Request codes compared in onActivityResult. They must stay distinct from each other and from
     * other request codes the host uses.
     */
    public static final int GAME_SCENE_OPEN_REQUEST_CODE = 1;
    public static final int SINGLE_PLAYER_OPEN_REQUEST_CODE = 2;

    public static final String FONT_SIZE_KEY = "font_size";

    public Class<? extends IRoutable> getMainTab();
    public void toggleScene(Class<? extends IRoutable> scene);
    public void toggleScene(Class<? extends IRoutable> scene, Navigators navigatorsDisplay);
    public void displayScene(Class<? extends IRoutable> scene);
    public void displayScene(Class<? extends IRoutable> scene, Bundle args);
    public void displayScene(Class<? extends IRoutable> scene, Bundle args, Navigators navigatorsDisplay);
    public void routeHome(boolean justClear);
    public boolean navigateFromTabToRootTab();
    public void openBrowser(String url);
    public void restart();

    public void displaySearch();
    public void displayDialog(DialogFragment dialogFragment);
    public void displayChat(String sourceSceneName, boolean forceReload);

    public void displayLiveChatPlayers(String chatId);

    public void dismissFullScreenPopup();
    public void showFullScreenPopup(FullScreenPopup popup);
    public void setFullScreenPopupBackNavigationAction(Runnable action);
    public void setSceneBackNavigationAction(Runnable action);

    @Override
    public void showSolvoTecDialog(AbstractSolvoTecDialog dialog);
    public void unstickSolvoTecDialog(AbstractSolvoTecDialog dialog);

    public boolean onBackPressed();
    /**
     * The router is passed in explicitly alongside the standard activity result arguments.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Router router);

    public void lockOrientation();
    public void releaseOrientationLock();
    public void onRotation();
    public void setOriginalOrientationSettings();
    /**
     * Should return true only if we want to support a normal rotation.
     * In this case orientation rotation lock should be hidden.
     */
    public boolean isRotationSupported();

    /**
     * clearScene, clearStack, skipAddToStack and the two animate methods return Router, so calls
     * can be chained before a display call.
     */
    public Router clearScene();
    public Router clearStack();
    @Deprecated
    public Router skipAddToStack();
    public Router animateSlideTransaction();
    public Router animateFadeTransaction();
    public void popFromStack();
    public void fadeOutCurrentFragment();
    public Class<?> getDisplayedScene();
    public boolean isFragmentOnTopInStack(Fragment fragment);

    /**
     * NOTE: Use only for debugging purposes
     */
    public void debugMode(boolean enabled);

    public void setMainBackgroundColor(int color);

    /*
     * OVERLAY NAVIGATOR
     */
    public void showStickyDialogs();

    public void disableNavigation(boolean disabled);
    public void disableTopBar(boolean disabled);

    public void setNavigationVisible(Navigators visibility);

    public void expandTopBarAndNavigator();
    public void collapseTopBarAndNavigator();
    public void hideTopBarShadow();
    public void hideNavigatorWithoutAnimation();
    public void hideNavigatorAndTopBar();
    public void hideNavigator();
    public void showNavigator();
    public void showTopBarShadow();
    public void showNavigatorAndTopBar();

    /**
     * Shows a button that allows the user the possibility to instantly play a quick game
     */
    public void showQuickPlayButton(boolean show, boolean animate);

    /**
     * Each deprecated value has a replacement that names its animation explicitly.
     */
    public enum Navigators {
        @Deprecated TOP_BAR,
        @Deprecated BOTTOM_BAR,
        @Deprecated NEITHER,
        @Deprecated BOTH,
        TOP_BAR_WITH_ANIMATION,
        TOP_BAR_WITH_ANIMATION_WITHOUT_TOP_SHADOW,
        TOP_BAR_WITH_NO_ANIMATION,
        BOTTOM_BAR_WITH_ANIMATION,
        NEITHER_WITH_NO_ANIMATION,
        BOTH_WITH_NO_ANIMATION,
        BOTH_WITH_ANIMATION;

        /**
         * Variants with and without animation share a label, so the string cannot be parsed back
         * into one constant. A new constant without a case returns "Unknown Navigator".
         */
        @Override
        public String toString() {
            switch(this) {
                case TOP_BAR:
                case TOP_BAR_WITH_ANIMATION:
                case TOP_BAR_WITH_NO_ANIMATION:
                    return "Top Bar";
                case TOP_BAR_WITH_ANIMATION_WITHOUT_TOP_SHADOW:
                    return "Top Bar (without shadow)";
                case BOTTOM_BAR:
                case BOTTOM_BAR_WITH_ANIMATION:
                    return "Bottom Bar";
                case NEITHER:
                case NEITHER_WITH_NO_ANIMATION:
                    return "Neither";
                case BOTH:
                case BOTH_WITH_NO_ANIMATION:
                case BOTH_WITH_ANIMATION:
                    return "Both";
                default:
                    return "Unknown Navigator";
            }
        }
    }

    /**
     * Sets the listener for the next route.
     * This listeners has the following logic:
     * <ul>
     * <li> When the specified scene is shown {@link RouteListener#onSceneShow()} is called. <li>
     * <li> When the specified scene is hidden {@link RouteListener#onSceneHide()} is called. <li>
     * <li> When the router needs to figure out where to navigate once a scene has been cancelled
     * {@link RouteListener#onSceneCancelled(boolean)} is called. If the listener return true, it has handled the cancellation
     * and it will navigate to where ever it wants, otherwise the router will navigate. <li>
     * </ul>
     *
     * @param listener A RouteListener that will listener to the next hide what it needs to do
     */
    public Router setListenerForNextRoute(RouteListener listener);

    //Types of listeners -------------------------------------------------------------------------------------------

    public interface RouteListener {
        /**
         * Callback that will run once the scene is showing up.
         */
        public void onSceneShow();

        /**
         * Callback that will run once the scene is hiding.
         */
        public void onSceneHide();

        /**
         * Callback that will run once the scene is cancelled.
         * This should be an action that does the cancellation and returns true only if it does it.
         * If it returns true, the router will skip the navigation, otherwise it will navigate to the default place.
         */
         public boolean onSceneCancelled(boolean isPermanent);
    }

}
