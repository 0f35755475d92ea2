/*
 * Defines the end-game scene logic, adding only a way to replay a chosen topic.
 */
package com.solvotec.ui.spEndgame;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.play.entities.TopicUi;

public interface SPEndGameSceneHandler extends BaseSceneHandler<SPEndGameSceneAdapter> {


    public void playTopic(TopicUi topicUi);
}
