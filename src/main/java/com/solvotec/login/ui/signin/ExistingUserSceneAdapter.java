/*
 * Declares the view-side operations an existing-user sign-in scene offers its handler: showing and
 * hiding stages, Google text, button clickability and a Facebook recommendation.
 */
package com.solvotec.login.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface ExistingUserSceneAdapter extends BaseSceneAdapter {
    void startSignIn();

    void showStage(ExistingUserScene.SignInState signIn);

    void setGoogleButtonText(CharSequence string);

    void setButtonsClickable(boolean clickable);

    void recommendFacebook();

    void hideStage(ExistingUserScene.SignInState signIn);
}
