/*
 * View-side contract the about-topic handler calls to show content: set the header card or replace
 * the whole card list. It also carries the base scene and rotation contracts it extends.
 */
package com.solvotec.ui.abouttopic;

import com.solvotec.ui.card.abouttopic.AboutTopicHeaderCard;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.rotation.RotationSceneAdapter;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.List;

public interface AboutTopicSceneAdapter extends BaseSceneAdapter,RotationSceneAdapter{
    void setAboutTopicCard(AboutTopicHeaderCard aboutTopicCard);

    void replaceCards(List<? extends BaseCardView> cards);

}
