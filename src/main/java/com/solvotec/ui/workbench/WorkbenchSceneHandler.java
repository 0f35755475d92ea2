package com.solvotec.ui.workbench;

import android.content.Context;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.Router;

/**
 * Capability interface to the handler of our WorkbenchScene.
 */
public interface WorkbenchSceneHandler extends BaseSceneHandler<WorkbenchSceneAdapter> {

    /**
     * show the force update dialog
     */
    void showForceUpdateDialog();

    /**
     * show an error dialog
     */
    void showErrorDialog();

    /**
     * 1. Update Cards in content area
     * 2. Show feed/card view list
     */
    void showCardViewList();

    /**
     * Presents a loading screen; the given listener is notified about the loading scene's events.
     */
    void showLoadingScreen(Router.RouteListener loadingDismissedRouteListener);

    /**
     * Closes the screen opened by showLoadingScreen. WorkbenchScene calls this 10 seconds after
     * the loading scene shows, unless that scene was cancelled first.
     */
    void dismissLoadingScreen();

    /**
     * generate as many card views as desired (or none). will be used for the card listing.
     *
     * @return any number of card views 0-n
     */
    BaseCardView[] provideCardViews(Context context);

    /**
     * publicly available to give this scene the capabilities to arrange the refresh of card views
     */
    void refreshCardViews();

    /**
     * shows the end of game scene
     */
    void showEndGameScene();

    /**
     * shows the settings scene
     */
    void showSettingsScene();

    /**
     * shows the welcome scene
     */
    void showWelcomeScene();


    /**
     * shows the find topic scene
     */
    void showFindTopicScene();

    /**
     * shows the game scene
     */
    void showGameScene();

    /**
     * shows the report dialogs
     */
    void showReportDialogs();

    /**
     * shows the daily reward popup
     */
    void showDailyRewardPopup();

    /**
     * shows the loading fragment
     */
    void showLoadingFragment(Router.RouteListener listener);


    /**
     * shows the single player scenes
     */
    void showSinglePlayerScenes();

    /**
     * Triggered by the btnQuestGemsClaimedPopup button in WorkbenchScene.
     */
    void showQuestGemsClaimedPopup();
}
