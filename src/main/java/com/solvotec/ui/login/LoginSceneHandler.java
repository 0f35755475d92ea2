/*
 * Receives LoginScene's clicks: onLogin with the entered email and password, and onFacebookLogin
 * with nothing.
 */
package com.solvotec.ui.login;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface LoginSceneHandler extends BaseSceneHandler<LoginSceneAdapter> {

    void onLogin(String email, String password);

    void onFacebookLogin();
}
