/*
 * Handles icons-row cards for topics: clicking an icon opens TopicScene with a bundle built from
 * that icon's slug, and added cards reach the base handler.
 */
package com.solvotec.logic.topic;

import android.os.Bundle;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;

import javax.inject.Inject;

/**
 * This class should be used to define {@link IconsRowCard} behaviour.
 */
public class TopicRowCardHandler extends BaseIconsRowCardHandler {

  private final Router router;
  private final Bundler bundler;

  @Inject
  public TopicRowCardHandler(Router router, Bundler bundler) {
    this.router = router;
    this.bundler = bundler;
  }

  @Override
  public void onAddCard(IconsRowCard data) {
    addIconsRowCard(data);
  }

  /**
   * Calls super directly, so the onAddCard override is not re-entered and no recursion occurs.
   */
  public void addIconsRowCard(IconsRowCard topicHeaderCard) {
    super.onAddCard(topicHeaderCard);
  }

  @Override
  public void onIconClicked(String slug) {
    Bundle bundle = bundler.createTopicBundle(slug);
    router.displayScene(TopicScene.class, bundle);
  }

}
