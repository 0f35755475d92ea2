/*
 * Callbacks SignUpScene sends its handler for stage changes, the Facebook, Google and email
 * clicks, and the delayed account creation request.
 */
package com.solvotec.login.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface SignUpSceneHandler extends BaseSceneHandler<SignUpSceneAdapter> {
    void onStageSelected(SignUpScene.SignUpStage signUpStage);

    void onFacebookSignInClicked();

    void onGoogleSignInClicked();

    void onEmailSignUpClicked();

    void onAccountCreationRequested();
}
