package com.solvotec.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Callbacks from the scene: button taps, the end of a fade out, and the loading view being ready 2
 * s after it starts.
 */
public interface SignUpSceneHandler extends BaseSceneHandler<SignUpSceneAdapter> {

	/**
	 * Called only on clicks while the buttons are clickable.
	 */
	void signInWithFacebook();
	void signInWithGoogle();
	void signUpWithEmail();
	/**Called when the fadeout animation has ended*/
	void sceneFadedOut(SignUpScene.FadeInOrOutView fadeInOrOutView);
	/**Triggered once the account creation view has been made available*/
	void createAccountViewReady();
}
