/*
 * Handler contract for the about-topic screen, receiving rotation, end-of-list, interaction and
 * refresh events from the scene.
 */
package com.solvotec.ui.abouttopic;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface AboutTopicSceneHandler extends BaseSceneHandler<AboutTopicSceneAdapter> {

  void onRotation();

  void endOfListReached();

  void interacted();

  void onRefresh();
}
