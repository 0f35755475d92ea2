/*
 * Opens the topics list scene in top-topics mode for the given id when the topic wheel card's "see
 * more" is tapped, with arguments built by the bundler.
 */
package com.solvotec.logic.profile.cards;

import android.os.Bundle;

import com.solvotec.logic.topics.TopicsSceneType;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.topicwheel.BaseTopicWheelCardHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topics.TopicsScene;

import javax.inject.Inject;

public class TopicWheelCardHandler extends BaseTopicWheelCardHandler {

    private final Router router;
    private final Bundler bundler;

    @Inject
    public TopicWheelCardHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    @Override
    public void onSeeMoreClicked(String id) {
        // A null id makes the tap do nothing, so no scene is pushed.
        if (id != null) {
            Bundle bundle = bundler.createTopicTypeBundle(id, TopicsSceneType.TOP_TOPICS.toString());
            router.displayScene(TopicsScene.class, bundle);
        }
    }
}
