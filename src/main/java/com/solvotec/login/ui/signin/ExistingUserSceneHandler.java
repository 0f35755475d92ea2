/*
 * Declares the callbacks an existing-user sign-in scene sends its handler: stage selection,
 * Facebook, Google and email clicks, and an account creation request.
 */
package com.solvotec.login.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ExistingUserSceneHandler extends BaseSceneHandler<ExistingUserSceneAdapter> {
    void onStageSelected(ExistingUserScene.SignInState signIn);

    void onFacebookSignInClicked();

    void onGoogleSignInClicked();

    void onEmailSignUpClicked();

    void onSignInWithEmailClicked();

    void onAccountCreationRequested();
}
