/*
 * Drives the onboarding welcome scene: it records which slides the user has paged to, reports each
 * slide to tracking, and routes the login and sign-up buttons. bindScene, reached from
 * onCreateScene, stores the view that the button handlers later fade out, so it must run before
 * either button is handled. A button click passes an action label to the view, and
 * onNavigationRequested takes such a label back. Sign-up saves slide statistics on the sign-up
 * event, creates a sign-up player, sets attribution and opens the find-topic scene. Login sets
 * attribution and opens the existing-user scene.
 */
package com.solvotec.logic.onboarding;

import android.os.Bundle;

import com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.login.ui.findtopic.FindTopicScene;
import com.solvotec.login.ui.signin.ExistingUserScene;
import com.solvotec.login.ui.welcome.WelcomeSceneHandler;
import com.solvotec.login.ui.welcome.WelcomeView;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.Router;

import java.util.HashSet;

import javax.inject.Inject;

import app.events.SessionEntered;

public class WelcomeHandler implements WelcomeSceneHandler, BaseCardHandlerProvider {
    protected WelcomeView scene;

    /**
     * Holds 1-based slide numbers; repeat visits collapse, so its size counts the distinct slides
     * seen.
     */
    private final HashSet<Integer> seenSlides = new HashSet<Integer>();
    /**
     * 1-based number of the last selected slide, 0 until onPageSelected first runs.
     */
    private int currentSlide;

    private final TrackingNavigationInfo trackingInfo;
    private final Router router;
    private final PlayerManager playerManager;
    private final InjectableSignUpEventWrapper signUpEventWrapper;
    private final LoginAndSignUpAnalyticsHelper analyticsHelper;

    @Override
    public void onCreateScene(Object scene, Bundle payload) {
        bindScene((WelcomeView)scene, payload);
    }

    @Inject
    public WelcomeHandler(Router router,
                          PlayerManager playerManager,
                          TrackingNavigationInfo trackingInfo,
                          InjectableSignUpEventWrapper signUpEventWrapper,
                          LoginAndSignUpAnalyticsHelper analyticsHelper) {
        this.router = router;
        this.playerManager = playerManager;
        this.trackingInfo = trackingInfo;
        this.signUpEventWrapper = signUpEventWrapper;
        this.analyticsHelper = analyticsHelper;
    }

    public void bindScene(WelcomeView scene, Bundle payload) {
        this.scene = scene;
        this.scene.fadeInContent();
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onSetTopBar() {

    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {

    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        return null;
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so position 2 is stored as slide 3. Paging 0, 1, 0, 2 leaves
        // seenSlides as {1, 2, 3} and currentSlide at 3.
        currentSlide = position + 1;
        seenSlides.add(currentSlide);
        trackSlide(position);
    }

    @Override
    public void onLoginClicked() {
        scene.fadeOutAndNavigate(WelcomeAction.ACTION_LOGIN.getLabel());
    }

    @Override
    public void onSignUpClicked() {
        scene.fadeOutAndNavigate(WelcomeAction.ACTION_CREATE.getLabel());
    }

    @Override
    public void onNavigationRequested(String navigationLabel) {
        // Labels equal the constant names, so valueOf maps them back; any other string throws
        // IllegalArgumentException and null throws NullPointerException.
        WelcomeAction action = WelcomeAction.valueOf(navigationLabel);

        if (action.equals(WelcomeAction.ACTION_CREATE)) {
            // Slide statistics are written onto the shared sign-up event before the player is
            // created; signing up with no page ever selected records 0 slides seen and slide 0.
            signUpEventWrapper.getSignUpEvent()
                    .setNumberOfSlidesSeen(seenSlides.size())
                    .setSlideOfAccountCreation(currentSlide);
            playerManager.createSignUpPlayer();
            analyticsHelper.setAttribution(SessionEntered.EntryMethod.SIGNUP);
            router.displayScene(FindTopicScene.class, null, Router.Navigators.NEITHER);
        } else if (action.equals(WelcomeAction.ACTION_LOGIN)) {
            analyticsHelper.setAttribution(SessionEntered.EntryMethod.LOGIN);
            router.displayScene(ExistingUserScene.class, null, Router.Navigators.NEITHER);
        }
    }

    enum WelcomeAction {
        ACTION_LOGIN("ACTION_LOGIN"), ACTION_CREATE("ACTION_CREATE");

        private final String label;

        WelcomeAction(String label) {
            this.label = label;
        }

        String getLabel() {
            return label;
        }
    }

    private void trackSlide(int position) {
        final NavigationInfo.SceneType slideSceneType;
        // Positions 0 to 2 map to slides 1 to 3; every other position, including 3 and above, is
        // reported as slide 4.
        if (position == 0) {
            slideSceneType = NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_1;
        } else if (position == 1) {
            slideSceneType = NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_2;
        } else if (position == 2) {
            slideSceneType = NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_3;
        } else {
            slideSceneType = NavigationInfo.SceneType.ONBOARDING_WELCOME_SLIDE_4;
        }
        trackingInfo.changeScene(slideSceneType);
    }
}
