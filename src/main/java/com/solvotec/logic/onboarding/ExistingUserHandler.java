/*
 * Drives the sign-in choice screen. The scene forwards each button click here, and the handler
 * records the chosen AuthMethod, disables the buttons and hides a stage. The scene later calls
 * back through onStageSelected or onAccountCreationRequested to finish the step. Facebook and
 * Google hand the player's followed topic slugs to LoginAndSignUpHelper, while the two email
 * choices route to the email login scene or, after creating a sign-up player, to the topic picker.
 * bindScene must run before any click or stage callback, since those use scene without a null
 * check.
 */
package com.solvotec.logic.onboarding;

import android.app.Activity;
import android.os.Bundle;

import app.events.OnboardingStatsEvent;
import app.events.SessionEntered;

import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper;
import com.solvotec.logic.login.LoginAndSignUpHelper;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.login.ui.emlogin.EmailLoginScene;
import com.solvotec.login.ui.findtopic.FindTopicScene;
import com.solvotec.login.ui.signin.ExistingUserScene.SignInState;
import com.solvotec.login.ui.signin.ExistingUserSceneAdapter;
import com.solvotec.login.ui.signin.ExistingUserSceneHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Handles the logic of the scene that asks you to make an account with email, facebook or google
 */
public class ExistingUserHandler implements LoginAndSignUpHelper.LoginAndSignUpListener, ExistingUserSceneHandler {

    /**
     * scene stays null until bindScene. authMethod stays null until one of the four click handlers
     * sets it.
     */
    protected ExistingUserSceneAdapter scene;
    protected AuthMethod authMethod;

    private final Router router;
    private final PlayerManager playerManager;
    private final LoginAndSignUpHelper loginHelper;
    private final DialogFactory dialogFactory;
    private final LoginAndSignUpAnalyticsHelper analyticsHelper;
    private final AnalyticsManager analytics;
    private final InjectableSignUpEventWrapper signUpEventWrapper;
    private final FlavoredAccessHelper flavoredAccessHelper;
    private final Activity activity;
    private final TranslationHandler translationHandler;

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle savedInstanceState) {
        // The cast assumes the caller passes an ExistingUserSceneAdapter; any other type throws
        // ClassCastException here.
        bindScene((ExistingUserSceneAdapter) sceneAdapter, savedInstanceState);
    }

    /**
     * Registers itself with the login helper during construction, so onLoginError and onLoginStarted
     * can be called before bindScene runs. Until then scene is null.
     */
    @Inject
    public ExistingUserHandler(Router router,
                               PlayerManager playerManager,
                               LoginAndSignUpHelper loginHelper,
                               DialogFactory dialogFactory,
                               LoginAndSignUpAnalyticsHelper analyticsHelper,
                               AnalyticsManager analyticsManager,
                               InjectableSignUpEventWrapper signUpEventWrapper,
                               FlavoredAccessHelper flavoredAccessHelper, Activity activity,
                               TranslationHandler translationHandler) {
        this.router = router;
        this.playerManager = playerManager;
        this.loginHelper = loginHelper;
        this.dialogFactory = dialogFactory;
        this.analyticsHelper = analyticsHelper;
        this.analytics = analyticsManager;
        this.signUpEventWrapper = signUpEventWrapper;
        this.flavoredAccessHelper = flavoredAccessHelper;
        this.activity = activity;
        loginHelper.setListener(this);
        this.translationHandler = translationHandler;
    }

    public void bindScene(ExistingUserSceneAdapter scene, Bundle bundle) {
        this.scene = scene;
        // The screen starts with no sign-up player. One is created only in onStageSelected, and
        // only when the create-account path is taken.
        playerManager.clearSignUpPlayer();
        // The bracketed key is resolved through translate before it reaches the Google button.
        scene.setGoogleButtonText(translationHandler.translate("[[login-scene.connect-with-google]]"));
        scene.showStage(SignInState.SIGNIN_WITH);
        // When the flavored access check fails for this activity, the scene is told to recommend
        // Facebook.
        if (!flavoredAccessHelper.isAvailable(activity)) { scene.recommendFacebook(); }
    }

    @Override
    public void onStartScene() {
        // After an email choice hid the sign-in choices, starting the scene again brings them
        // back. After a Facebook or Google choice, or before any choice, the stage is left as it
        // is.
        if (authMethod == AuthMethod.EMAIL || authMethod == AuthMethod.CREATE_ACCOUNT) {
            scene.showStage(SignInState.SIGNIN_WITH);
        }
    }

    @Override
    public void onFacebookSignInClicked() {
        // Unlike the email paths, Facebook and Google record the provider on the shared sign-up
        // event. They also hide with the SIGNIN_WITH transition. The login call itself is made in
        // onAccountCreationRequested, not here.
        authMethod = AuthMethod.FACEBOOK;
        signUpEventWrapper.setSignUpMethod(OnboardingStatsEvent.AuthProvider.FACEBOOK);
        // Disabling the buttons stops a second click from overwriting authMethod while the stage
        // is hiding.
        scene.setButtonsClickable(false);
        scene.hideStage(SignInState.SIGNIN_WITH);
    }

    @Override
    public void onGoogleSignInClicked() {
        authMethod = AuthMethod.GOOGLE;
        signUpEventWrapper.setSignUpMethod(OnboardingStatsEvent.AuthProvider.GOOGLE);
        scene.setButtonsClickable(false);
        scene.hideStage(SignInState.SIGNIN_WITH);
    }

    @Override
    public void onEmailSignUpClicked() {
        // Both email paths hide with SIGNIN_JUST_FADE_OUT, which onStageSelected later turns into
        // a route based on authMethod. No provider is recorded on the sign-up event.
        authMethod = AuthMethod.EMAIL;
        scene.setButtonsClickable(false);
        scene.hideStage(SignInState.SIGNIN_JUST_FADE_OUT);
    }

    @Override
    public void onSignInWithEmailClicked() {
        // Only the create-account path sets the SIGNUP attribution.
        analyticsHelper.setAttribution(SessionEntered.EntryMethod.SIGNUP);
        authMethod = AuthMethod.CREATE_ACCOUNT;
        scene.setButtonsClickable(false);
        scene.hideStage(SignInState.SIGNIN_JUST_FADE_OUT);
    }

    @Override
    public void onAccountCreationRequested() {
        // Only FACEBOOK and GOOGLE start a login; EMAIL and CREATE_ACCOUNT fall through and do
        // nothing. authMethod must be set before this runs, because a switch on a null enum throws
        // NullPointerException.
        switch (authMethod) {
            case FACEBOOK:
                // Each login receives a newly built list of the current player's followed slugs.
                loginHelper.facebookLogin(getFollowedTopicSlugs());
                break;
            case GOOGLE:
                loginHelper.plusLogin(getFollowedTopicSlugs());
                break;
        }
    }

    @Override
    public void onStageSelected(SignInState signInState) {
        // SIGNIN_WITH and SIGNIN_TO toggle into each other. SIGNIN_JUST_FADE_OUT is the email
        // exit: EMAIL opens EmailLoginScene with the top bar, and CREATE_ACCOUNT opens
        // FindTopicScene with neither navigator. Any other authMethod reaching that stage does
        // nothing.
        if (signInState == SignInState.SIGNIN_WITH) {
            scene.showStage(SignInState.SIGNIN_TO);
        } else if (signInState == SignInState.SIGNIN_TO) {
            scene.showStage(SignInState.SIGNIN_WITH);
        } else if (signInState == SignInState.SIGNIN_JUST_FADE_OUT) {
            if (authMethod == AuthMethod.EMAIL) {
                router.displayScene(EmailLoginScene.class, null, Router.Navigators.TOP_BAR);
            }
            else if (authMethod == AuthMethod.CREATE_ACCOUNT) {
                // This creates the sign-up player that bindScene cleared, before the topic scene
                // is displayed.
                playerManager.createSignUpPlayer();
                router.displayScene(FindTopicScene.class, null, Router.Navigators.NEITHER);
            }
        }
    }

    @Override
    public void onDestroyScene() {

    }

    @Override
    public void onStopScene() {

    }
    @Override
    public void onSetTopBar() {

    }

    /**
     * Copies the slugs of the player's followed topics in list order. With no player, or a null
     * topic list, it returns an empty list, so the login calls always receive a non-null list.
     */
    protected List<String> getFollowedTopicSlugs() {
        List<String> slugs = new ArrayList<String>();
        if (playerManager.getPlayer() != null && playerManager.getPlayer().topicsFollowing != null) {
            for (int i = 0; i < playerManager.getPlayer().topicsFollowing.size(); i++) {
                slugs.add(playerManager.getPlayer().topicsFollowing.get(i).slug);
            }
        }
        return slugs;
    }

    @Override
    public void onLoginError(String errorMessage) {
        // Dismissing the error dialog calls scene.startSignIn. Unlike onLoginStarted, this path
        // has no null check, so it relies on bindScene having already set scene.
        ErrorDialog.DialogListener dialogListener = new ErrorDialog.DialogListener() {
            @Override
            public void onDismiss() {
                scene.startSignIn();
            }
        };
        dialogFactory.showErrorDialog(errorMessage, dialogListener);
    }

    @Override
    public void onLoginStarted() {
        // The constructor's early listener registration lets this callback arrive while scene is
        // still null.
        if (scene != null) {
            scene.setButtonsClickable(false);
        }
    }

    /**
     * FACEBOOK and GOOGLE lead to a login call in onAccountCreationRequested. EMAIL and
     * CREATE_ACCOUNT lead to routing in onStageSelected.
     */
    protected enum AuthMethod {
        FACEBOOK,
        GOOGLE,
        EMAIL,
        CREATE_ACCOUNT
    }
}
