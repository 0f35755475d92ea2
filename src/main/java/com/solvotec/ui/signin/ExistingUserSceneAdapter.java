/*
 * Calls a handler can make on the existing-user scene: animate in or out, toggle buttons, cancel
 * the sign-in wait, hide Google.
 */
package com.solvotec.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface ExistingUserSceneAdapter extends BaseSceneAdapter {
    public void cancelSignIntoAccountView();
    public void setButtonsEnabled(boolean enabled);
    public void fadeOutScene(ExistingUserScene.FadeInOrOutView fadeInOrOutView);
    public void cancelOnScreenTouch();
    public void animateViewsIn(ExistingUserScene.FadeInOrOutView fadeInOut);
    public void disableGoogle();
}
