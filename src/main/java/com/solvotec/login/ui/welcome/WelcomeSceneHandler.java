/*
 * Callbacks from the welcome scene for button taps, page selections and a finished fade-out.
 */
package com.solvotec.login.ui.welcome;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface WelcomeSceneHandler extends BaseSceneHandler<WelcomeView> {
    void onLoginClicked();

    void onPageSelected(int position);

    void onNavigationRequested(String destination);

    void onSignUpClicked();
}
