package com.solvotec.ui.welcome;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * Calls the handler can make on the welcome scene to fade it in or out.
 */
public interface WelcomeSceneAdapter extends BaseSceneAdapter
{
	void animateViewsIn();

	void fadeOutScene(String string2Cmd);
}
