/*
 * Opens the topic scene for a topic chosen from the search results, first letting an optional
 * listener dismiss the current scene.
 */
package com.solvotec.logic.omnisearch;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.discover.BaseTopicListCardHandler;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;

import javax.inject.Inject;

public class TopicResultCardHandler extends BaseTopicListCardHandler {

    private static final String logTag = "TopicResultCardHandler";
    private final Router router;
    private final Bundler bundler;
    protected PersonCardHandler.CardActionListener actionListener;

    @Inject
    public TopicResultCardHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    @Override
    public void onTopicSelected(TopicListUi topicUi) {
        if (actionListener != null) {
            actionListener.onDismiss();
        }
        // The topic is identified only by its slug, which the bundler packs into the scene's
        // bundle.
        router.displayScene(TopicScene.class, bundler.createTopicBundle(topicUi.slug));
    }

    public void setActionListener(PersonCardHandler.CardActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
