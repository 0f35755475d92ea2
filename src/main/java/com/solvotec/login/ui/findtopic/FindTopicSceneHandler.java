/*
 * Callbacks the find-topic scene sends its handler: the two button clicks and the end of its
 * closing fade.
 */
package com.solvotec.login.ui.findtopic;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface FindTopicSceneHandler extends BaseSceneHandler<FindTopicSceneAdapter> {
	public void onLetsDoIt();
	public void onDoneClicked();
	public void onAnimationFinished();
}
