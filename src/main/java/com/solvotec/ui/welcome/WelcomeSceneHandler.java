package com.solvotec.ui.welcome;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Actions the welcome scene reports: slide views, login and account taps, and the end of a tagged
 * fade-out.
 */
public interface WelcomeSceneHandler extends BaseSceneHandler<WelcomeSceneAdapter>
{

	void sceneFadedOut( String string2Cmd );
	void onSlideSeen(int position);

    void login();

    void createAccount();
}
