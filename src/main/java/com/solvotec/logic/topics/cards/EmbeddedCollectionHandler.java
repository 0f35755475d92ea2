/*
 * Handles clicks on an icons-row card. The see-more link is routed by collection id first, then
 * topic slug, then link, and an icon tap opens that topic's scene. Both paths first report the
 * entry point, and the slug or collection, to topicTracker. Collection navigation also adds the
 * current player's id from PlayerManager to the bundle.
 */
package com.solvotec.logic.topics.cards;

import android.content.Context;
import android.support.annotation.Nullable;

import app.events.TopicCollectionEvent;
import com.solvotec.logic.topics.TopicCollectionListener;
import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topiclist.TopicListType;
import com.solvotec.ui.topics.TopicsScene;

import java.util.HashMap;

import javax.inject.Inject;

public class EmbeddedCollectionHandler extends BaseIconsRowCardHandler {
  private static final String TAG = "EmbeddedCollectionHandler";
  private final Router router;
  private final Bundler bundler;
  private final PlayerManager playerManager;
  /**
   * Assigned from outside and read without a null check in both click handlers, so it must be set
   * before any click arrives.
   */
  public TopicCollectionListener topicTracker;

  @Inject
  public EmbeddedCollectionHandler(Router router, Bundler bundler, PlayerManager playerManager) {
    this.router = router;
    this.bundler = bundler;
    this.playerManager = playerManager;
  }


  @Override
  public void onSeeMoreClicked(@Nullable HashMap<String, String> data, @Nullable TopicListType.Type type, Context context) {
    // A null map does nothing at all, not even tracking; a map with none of the three keys records
    // only the SEE_ALL entry point.
    if(data != null) {
      topicTracker.setEntryPoint(TopicCollectionEvent.DestinationType.SEE_ALL);
      if(data.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue()) != null) {
        String collectionId = data.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue());
        topicTracker.trackTap(collectionId);
        // Here the collection bundle carries the player's own id along with the collection id.
        String myId = playerManager.getMyId();
        router.displayScene(TopicsScene.class, bundler.createCollectionIdBundle(myId, collectionId));
      } else if (data.get(TopicEnums.TopicLinkKey.TOPIC_SLUG.getValue()) != null) {
        String slug = data.get(TopicEnums.TopicLinkKey.TOPIC_SLUG.getValue());
        topicTracker.setTopicSlug(slug);
        router.displayScene(TopicScene.class, bundler.createTopicBundle(slug));
      } else if(data.get(TopicEnums.TopicLinkKey.HREF.getValue()) != null) {
        router.openBrowser(data.get(TopicEnums.TopicLinkKey.HREF.getValue()));
      }
    }
  }

  @Override
  public void onIconClicked(String slug) {
    topicTracker.setEntryPoint(TopicCollectionEvent.DestinationType.TOPIC_PAGE);
    topicTracker.setTopicSlug(slug);
    router.displayScene(TopicScene.class, bundler.createTopicBundle(slug));
  }
}
