/*
 * Receives the scene's button taps, the end of its fade-out with the requested type, and the
 * signal that the sign-in wait is ready.
 */
package com.solvotec.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ExistingUserSceneHandler extends BaseSceneHandler<ExistingUserSceneAdapter> {
    void signInWithFacebook();
    void signInWithGoogle();
    void signInWithEmail();
    void createAccount();

    public void sceneFadedOut(ExistingUserScene.FadeInOrOutView fadeInOrOutView);
    public void signInViewReady();
}
