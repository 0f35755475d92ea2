/*
 * Lists what the topic-picker handler can ask of its view. It can swap the topic cards, run the
 * intro, list-reveal and fade-out animations, and update the prompt for zero, some or enough
 * selected topics.
 */
package com.solvotec.ui.findtopic;

import android.content.Context;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface FindTopicSceneAdapter extends BaseSceneAdapter {

    void replaceCards(List<BaseCardView> topics);

    Context getActivityContext();

    void showTopicList();

    void animateViewsIn();

    void fadeOutScene();

    void zeroTopicsSelected(int needed);

    void someTopicsSelected(int numOfMore,int needed);

    void enoughTopicsSelected();

    void setUserIsUpgrading(boolean upgrading);
}
