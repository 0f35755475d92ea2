/*
 * Turns a tap on a hero banner into navigation. The banner's string map is checked for a
 * collection id, then a topic slug, then a link. The first key present decides whether the router
 * opens the collection list scene, a single topic scene or the browser. The optional topicTracker
 * is given the entry point and the banner type before each navigation.
 */
package com.solvotec.logic.topics.cards;

import android.content.Context;

import app.events.TopicCollectionEvent;
import com.solvotec.logic.topics.TopicCollectionListener;
import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.bannercollection.BaseBannerCollectionHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;

import java.util.HashMap;

import javax.inject.Inject;

public class BannerCollectionHandler extends BaseBannerCollectionHandler{
  private static final String TAG = "BannerCollectionHandler";
  private final Router router;
  private final Bundler bundler;
  /**
   * Assigned from outside after construction, not injected; it may stay null, so each use is
   * guarded.
   */
  public TopicCollectionListener topicTracker;

  @Inject
  public BannerCollectionHandler(Router router, Bundler bundler) {
    this.router = router;
    this.bundler = bundler;
  }

  @Override
  public void onBannerClicked(HashMap<String, String> data, Context context) {
    if(topicTracker != null) {
      topicTracker.setEntryPoint(TopicCollectionEvent.DestinationType.HERO_BANNER);
    }
    // Order matters: a map holding both a collection id and a topic slug opens TopicsScene, not
    // TopicScene. If none of the three keys is present, the entry point is still recorded but
    // nothing is opened.
    if(data.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue()) != null) {
      String collectionId = data.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue());
      if(topicTracker != null) {
        topicTracker.trackTap(collectionId);
        topicTracker.setSection(TopicCollectionEvent.HeroBannerType.COLLECTION);
      }
      router.displayScene(TopicsScene.class, bundler.createCollectionIdBundle(collectionId));
    } else if (data.get(TopicEnums.TopicLinkKey.TOPIC_SLUG.getValue()) != null) {
      String collectionSlug = data.get(TopicEnums.TopicLinkKey.TOPIC_SLUG.getValue());
      if(topicTracker != null) {
        topicTracker.setTopicSlug(collectionSlug);
        topicTracker.setSection(TopicCollectionEvent.HeroBannerType.TOPIC);
      }
      router.displayScene(TopicScene.class, bundler.createTopicBundle(collectionSlug));
    } else if(data.get(TopicEnums.TopicLinkKey.HREF.getValue()) != null) {
      if(topicTracker != null) {
        topicTracker.setSection(TopicCollectionEvent.HeroBannerType.WEB);
      }
      router.openBrowser(data.get(TopicEnums.TopicLinkKey.HREF.getValue()));
    }
  }
}
