package com.solvotec.ui.signin;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * Calls the handler makes into the scene. The animation methods start delayed work on the view and
 * return at once.
 */
public interface SignUpSceneAdapter extends BaseSceneAdapter {

	/**Enables or disables the sign in buttons*/
	void setButtonsEnabled(boolean enable);
	/**
	 * This will fade in the scene elements carrying the facebook, google, create email box
	 * or the loading view
	 * @param fadeInOrOutView SIGNIN_WITH - the facebook, google and email box are shown;
	 * 						  CREATING_ACCOUNT - the loading views are shown
	 */
	void animateViewsIn(SignUpScene.FadeInOrOutView fadeInOrOutView);
	/**
	 * Fades out the sign in option buttons and container to a transparent view
	 * @param fadeInOrOutView passed on to {@link SignUpSceneHandler#sceneFadedOut(SignUpScene.FadeInOrOutView)} 
	 */
	void fadeOutScene(SignUpScene.FadeInOrOutView fadeInOrOutView);
	/**Cancels the progress view related to account creation*/
	void cancelCreateAccountView();
	/**Allows the user to cancel the loading view on a screen touch*/
	void cancelOnScreenTouch();
	/**Hides the google sign in option*/
	void disableGoogle();
}
