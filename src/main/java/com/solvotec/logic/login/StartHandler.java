/*
 * Drives the start scene's login choices. Button clicks either start a social login through
 * LoginAndSignUpHelper or route to the email login and email sign-up scenes. The helper reports
 * back through the LoginCallback methods, which toggle the buttons and show errors on the scene
 * adapter. The handler registers itself as the helper's callback when it is built and clears that
 * callback when the scene is destroyed.
 */
package com.solvotec.logic.login;

import android.content.Intent;
import android.os.Bundle;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.emlogin.EmailLoginScene;
import com.solvotec.ui.emsignup.EmailSignUpScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.start.StartSceneAdapter;
import com.solvotec.ui.start.StartSceneHandler;

import javax.inject.Inject;

import com.solvotec.logic.login.LoginAndSignUpHelper;

public class StartHandler implements StartSceneHandler, LoginAndSignUpHelper.LoginCallback {

    final private Router router;

    final private LoginAndSignUpHelper loginHelper;

    private final Bundler bundler;

    @Inject
    public StartHandler(Router router, LoginAndSignUpHelper loginHelper, Bundler bundler) {
        this.router = router;
        this.loginHelper = loginHelper;
        this.bundler = bundler;
        this.loginHelper.setCallback(this);
    }

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle extras) {
        this.sceneAdapter = (StartSceneAdapter) sceneAdapter;
        // Missing extras count as false, so the login view stays hidden unless the flag is set.
        boolean showLoginView = extras != null && extras.getBoolean("ARG_SHOW_LOGIN_VIEW", false);
        loginHelper.setShowLoginView(showLoginView);
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {
        loginHelper.setCallback(null);
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onSetTopBar() {
    }

    @Override
    public void onGooglePlusButtonClick() {
        // Clears any earlier error before a new login attempt; showError later re-enables the
        // buttons that disableButtons turned off.
        sceneAdapter.setError(null);
        loginHelper.loginWithGooglePlus(null);
    }

    @Override
    public void onFacebookButtonClick() {
        sceneAdapter.setError(null);
        loginHelper.loginWithFacebook(null);
    }

    @Override
    public void onEmailLoginButtonClick() {
        router.displayScene(EmailLoginScene.class, null, Router.Navigators.TOP_BAR);
    }

    @Override
    public void onEmailSignUpButtonClick() {
        router.displayScene(EmailSignUpScene.class, bundler.createrEmailSignupBundle(false));
    }

    @Override
    public final void showError(String message) {
        sceneAdapter.setButtonsEnabled(true);
        sceneAdapter.setError(message);
    }

    @Override
    public final void disableButtons() {
        sceneAdapter.setButtonsEnabled(false);
    }

    @Override
    public final void showLoginButtons() {
        sceneAdapter.showLoginButtons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginHelper.onActivityResult(requestCode, resultCode);
    }

    /**
     * Set only in onCreateScene; the click and callback methods dereference it, so they must not
     * run before the scene is created.
     */
    private StartSceneAdapter sceneAdapter;
}
