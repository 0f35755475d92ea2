/*
 * Opens the topic scene when a topic in a list card is selected, building the bundle from the
 * topic's slug.
 */
package com.solvotec.logic.topics.cards;

import app.events.TopicCollectionEvent;
import com.solvotec.logic.topics.TopicCollectionListener;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.discover.BaseTopicListCardHandler;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;

import javax.inject.Inject;

public class TopicsListCardHandler extends BaseTopicListCardHandler {
  private static final String TAG = "TopicsListCardHandler";
  /**
   * Optional and set from outside; when it is null the selection still navigates, and only the
   * tracking calls are skipped.
   */
  public TopicCollectionListener topicTracker;
  private final Router router;
  private final Bundler bundler;

  @Inject
  public TopicsListCardHandler(Router router, Bundler bundler) {
    this.router = router;
    this.bundler = bundler;
  }

  @Override
  public void onTopicSelected(TopicListUi data) {
    if(topicTracker != null) {
      topicTracker.setEntryPoint(TopicCollectionEvent.DestinationType.TOPIC_PAGE);
      topicTracker.setTopicSlug(data.slug);
    }

    router.displayScene(TopicScene.class, bundler.createTopicBundle(data.slug));
  }
}
