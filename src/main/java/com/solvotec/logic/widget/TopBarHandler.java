/*
 * Routes top-bar clicks to navigation, the chat drawer, the daily-reward popup or a registered
 * listener. Values stored by the setters are read later by the click handlers: the topic slug and
 * name build the composer bundle on the topic scene, and the adapter must be set before a click on
 * the composer scene because its keyboard is hidden then. Listener events are dropped while no
 * listener is registered.
 */
package com.solvotec.logic.widget;

import android.util.Log;
import android.view.View;

import com.solvotec.logic.post.ComposerHandler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.post.ComposerScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.options.OptionsScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetEvent;
import com.solvotec.ui.widget.topbar.TopBarWidgetEventListener;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;

import javax.inject.Inject;

public class TopBarHandler implements TopBarWidgetHandler {
    private static final String TAG = TopBarHandler.class.getSimpleName();

    private final Router router;
    private final DrawerHandler drawerHandler;
    private final DailyRewardAdapter dailyRewardAdapter;


    /**
     * Both topic fields are only read when the functionality button is clicked on TopicScene.
     */
    private String topicSlug;
    private String topicNameForPosting;
    private TopBarWidgetAdapter topBarAdapter;
    private TopBarWidgetEventListener topBarEventListener;


    @Inject
    public TopBarHandler(Router router, DrawerHandler drawerHandler, DailyRewardAdapter dailyRewardAdapter) {
        this.router = router;
        this.drawerHandler = drawerHandler;
        this.dailyRewardAdapter = dailyRewardAdapter;
    }

    /**
     * The action depends on the scene the router shows: the composer closes, home opens an empty
     * composer, SolvoTecScene or ProfileScene open options, and a topic opens a composer with the
     * topic bundle; any other scene does nothing.
     */
    @Override
    public void onFunctionalityClicked(View clickedImageView) {
        Log.d(TAG, "Functionality Clicked");
        Class<?> displayedScene = router.getDisplayedScene();
        if (isComposerScene(displayedScene)) {
            router.popFromStack();
            topBarAdapter.hideKeyboard();
        } else if (displayedScene.equals(HomeScene.class)) {
            router.displayScene(ComposerScene.class, null, Router.Navigators.TOP_BAR_WITH_NO_ANIMATION);
        } else if (displayedScene.equals(SolvoTecScene.class) || displayedScene.equals(ProfileScene.class)) {
            router.displayScene(OptionsScene.class, null, Router.Navigators.TOP_BAR);
        } else if (displayedScene.equals(TopicScene.class)) {
            // Uses the slug and name last set; null values are passed through to the bundle as
            // they stand.
            router.displayScene(ComposerScene.class, ComposerHandler.createTopicBundle(topicSlug, topicNameForPosting),
                    Router.Navigators.TOP_BAR_WITH_NO_ANIMATION);
        }
    }

    /**
     * Calls showQuickPlayButton with false, false here and with true, false in
     * onCancelSearchClicked, so the two calls pair around a search.
     */
    @Override
    public void onSearchClicked(View v) {
        router.showQuickPlayButton(false, false);
        router.displaySearch();
    }

    @Override
    public void onChatClicked(View clickedButton) {
        drawerHandler.toggleChatDrawer();
    }

    @Override
    public void setTopBarEventListener(TopBarWidgetEventListener topBarEventListener) {
        this.topBarEventListener = topBarEventListener;
    }

    @Override
    public void setTopicSlug(String topicSlug) {
        this.topicSlug = topicSlug;
    }


    @Override
    public void setTopicNameForPosting(String topicNameForPosting) {
        this.topicNameForPosting = topicNameForPosting;
    }

    /**
     * Delegates to setTopBarAdapter, so both methods write the same field.
     */
    @Override
    public void setAdapter(TopBarWidgetAdapter adapter) {
        setTopBarAdapter(adapter);
    }

    /**
     * The listener gets this handler and the router, so it can navigate in response to the event.
     */
    @Override
    public void onSaveClicked(View clickedButton) {
        if (topBarEventListener != null)
            topBarEventListener.onTopBarEvent(TopBarWidgetEvent.SAVE, this, router);
    }

    @Override
    public void onCancelClicked(View clickedButton) {
        if (topBarEventListener != null)
            topBarEventListener.onTopBarEvent(TopBarWidgetEvent.CANCEL, this, router);
    }

    public void setTopBarAdapter(TopBarWidgetAdapter topBarAdapter) {
        this.topBarAdapter = topBarAdapter;
    }


    /**
     * Plain equals, so a subclass of ComposerScene does not count as the composer.
     */
    private boolean isComposerScene(Class<?> sceneClass) {
        return sceneClass.equals(ComposerScene.class);
    }

    @Override
    public void onTopicsBtnClicked() {
        if (topBarEventListener!= null)
            topBarEventListener.onTopBarEvent(TopBarWidgetEvent.TOPICS, this, router);
    }

    @Override
    public void onTournamentsBtnClicked() {
        if (topBarEventListener!= null)
            topBarEventListener.onTopBarEvent(TopBarWidgetEvent.TOURNAMENTS, this, router);
    }

    /**
     * Emits the same CANCEL event as onCancelClicked, after restoring the quick play button
     * through the router.
     */
    @Override
    public void onCancelSearchClicked() {
        if (router != null)
            router.showQuickPlayButton(true, false);
        if (topBarEventListener != null)
            topBarEventListener.onTopBarEvent(TopBarWidgetEvent.CANCEL, this, router);
    }

    @Override
    public void onLoginCalendarBtnClicked() {
        // Passes true to the popup call.
        dailyRewardAdapter.showDailyRewardPopup(true);
    }
}
