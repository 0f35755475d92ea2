/*
 * Opens the game scene for a topic chosen from a qualified topic row, passing only the topic's
 * slug through GameHandler.topicOnlyBundle; it does no tracking.
 */
package com.solvotec.logic.topics.cards;

import com.solvotec.logic.game.GameHandler;
import com.solvotec.ui.card.tv.BaseTopicRowQualifiedCardHandler;
import com.solvotec.ui.card.tv.entity.TopicRowQualifiedDataUi;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class TopicRowQualifiedHandler extends BaseTopicRowQualifiedCardHandler {
  private final Router router;

  @Inject
  public TopicRowQualifiedHandler(Router router) {
    this.router = router;
  }

  @Override
  public void onTopicSelected(TopicRowQualifiedDataUi data) {
    router.displayScene(GameScene.class,GameHandler.topicOnlyBundle(data.slug));
  }
}
