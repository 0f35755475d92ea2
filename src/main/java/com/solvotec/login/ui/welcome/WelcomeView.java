/*
 * Fade-in and fade-then-navigate operations that the welcome scene implements.
 */
package com.solvotec.login.ui.welcome;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface WelcomeView extends BaseSceneAdapter {

    void fadeInContent();

    void fadeOutAndNavigate(String destination);
}
