/*
 * Operations SignUpScene implements for its handler: start account creation, show or hide a stage,
 * set Google text, toggle buttons, recommend Facebook.
 */
package com.solvotec.login.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface SignUpSceneAdapter extends BaseSceneAdapter {
    void startAccountCreation();

    void showStage(SignUpScene.SignUpStage signUpStage);

    void setGoogleButtonText(CharSequence string);

    void setButtonsClickable(boolean clickable);

    void recommendFacebook();

    void hideStage(SignUpScene.SignUpStage signUpStage);
}
