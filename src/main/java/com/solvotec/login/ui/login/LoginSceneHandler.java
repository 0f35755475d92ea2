/*
 * Callbacks from the login scene: Facebook login, or login with the typed email and password.
 */
package com.solvotec.login.ui.login;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface LoginSceneHandler extends BaseSceneHandler<LoginSceneAdapter> {

	public void onFacebookLoginRequested();
	public void onLoginRequested(String email, String password);
}
