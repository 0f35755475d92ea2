/*
 * Gathers the destination details of a topic-collection navigation through the setters.
 * trackTopicCollection then adds the source collection, scene and tab from the navigation info and
 * fills any destination field left null with a default. It then asks TopicForTrackingHelper for
 * the topic's language and type, and sends TOPIC_COLLECTION from that callback. trackTap works
 * apart from the collection event and sends a TAP event tagged with the current scene.
 */
package com.solvotec.logic.topics;

import android.util.Log;

import app.events.NavigationEvent;
import app.events.TopicCollectionEvent;
import app.events.TapEvent;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;

import javax.inject.Inject;

/**
 * Builds one TopicCollectionEvent per topic-collection navigation. startEvent must run before the
 * first setter; after that, trackTopicCollection replaces the event itself.
 */
public class TopicsHandlerAnalytics implements TopicsTracker {

  protected final IAnalyticsManager analyticsManager;
  protected TopicCollectionEvent collectionEvent;
  private final TopicForTrackingHelper topicTrackingHelper;
  private final TrackingNavigationInfo navigationInfo;

  @Inject public TopicsHandlerAnalytics(
          IAnalyticsManager analyticsManager,
          TopicForTrackingHelper topicTrackingHelper,
          TrackingNavigationInfo navigationInfo) {
    this.analyticsManager = analyticsManager;
    this.topicTrackingHelper = topicTrackingHelper;
    this.navigationInfo = navigationInfo;
  }

  private static final String LOG_TAG = TopicsHandlerAnalytics.class.getSimpleName();

  @Override
  public void startEvent() {
    collectionEvent = new TopicCollectionEvent();
  }

  @Override
  public void setSection(TopicCollectionEvent.HeroBannerType heroBannerType) {
    collectionEvent.setDestinationHeroBannerType(heroBannerType);
  }

  @Override
  public void setCollectionId(String collectionId) {
    collectionEvent.setDestinationCollectionId(collectionId);
  }

  @Override
  public void setEntryPoint(TopicCollectionEvent.DestinationType destinationType) {
    collectionEvent.setDestinationType(destinationType);
  }

  @Override
  public void setTopicSlug(String topicSlug) {
    collectionEvent.setDestinationTopic(topicSlug);
  }

  @Override
  public void trackTap(String target) {
    // The scene is read when the tap happens, so it reflects the navigation state at that moment.
    String value = navigationInfo.getValue();
    TapEvent tapEvent = new TapEvent().withTarget(target).withScene(value);
    analyticsManager.trackEvent(EventNames.TAP, tapEvent);
  }

  @Override
  public void trackTopicCollection(String collectionId, String collectionName) {
    // The source scene and tab come from the navigation state at call time, not at startEvent.
    collectionEvent.withSourceCollectionId(collectionId)
            .withSourceCollectionName(collectionName)
            .withSourceScene(navigationInfo.getValue())
            .withSourceTab(navigationInfo.getCurrentTabName());
    // Destination type and banner type default only when no setter supplied them. For example,
    // without setEntryPoint the type becomes OTHER.
    if (collectionEvent.getDestinationType() == null) {
      collectionEvent.withDestinationType(TopicCollectionEvent.DestinationType.OTHER);
    }
    if (collectionEvent.getDestinationHeroBannerType() == null) {
      collectionEvent.withDestinationHeroBannerType(TopicCollectionEvent.HeroBannerType.NOT_APPLICABLE);
    }
    // Only SEE_ALL and TOPIC_PAGE set the TOPICS tab. Every other type, including the OTHER
    // default, records "unknown".
    if (collectionEvent.getDestinationType() != null
            && (collectionEvent.getDestinationType().equals(TopicCollectionEvent.DestinationType.SEE_ALL)
                    || collectionEvent.getDestinationType().equals(TopicCollectionEvent.DestinationType.TOPIC_PAGE))) {
      collectionEvent.withDestinationTab(NavigationEvent.DestinationTab.TOPICS.toString());
    } else {
      collectionEvent.withDestinationTab("unknown");
    }
    if (collectionEvent.getDestinationTopic() == null) {
      collectionEvent.withDestinationTopic("not-applicable");
    }
    if (collectionEvent.getDestinationCollectionId() == null) {
      collectionEvent.withDestinationCollectionId("not-applicable");
    }
    // The callback reads the collectionEvent field when it runs, not a copy of the event built
    // above. Ordering matters: which event it completes and sends depends on whether trackTopic
    // calls back before the field is replaced at the end of this method.
    topicTrackingHelper.trackTopic(collectionEvent.getDestinationTopic(),
            new TrackingCallback() {
              @Override
              public void onTopicTracked(TrackingTopic trackingTopic) {
                // A null topic gives the "not-applicable" language and the NOT_APPLICABLE topic
                // type instead of values from the helper.
                if (trackingTopic != null) {
                  collectionEvent.withDestinationTopicLanguage(trackingTopic.language);
                  collectionEvent.withDestinationTopicType(trackingTopic.getTopicCollectionTopicType());
                }
                else {
                  collectionEvent.withDestinationTopicLanguage("not-applicable");
                  collectionEvent.withDestinationTopicType(TopicCollectionEvent.DestinationTopicType.NOT_APPLICABLE);
                }
                // The event is sent only when the event the field holds at callback time has a
                // destination collection id.
                if (collectionEvent.getDestinationCollectionId() != null) {
                  analyticsManager.trackEvent(EventNames.TOPIC_COLLECTION, collectionEvent);
                }
              }

              @Override
              public void onTrackingError(Throwable throwable) {
                // On error the event is only logged and never sent.
                Log.w(LOG_TAG, "Failed tracking the topic collection analytics event", throwable);
              }
            });
    // Leaves a fresh event in place so the next navigation's setters work without another
    // startEvent call.
    collectionEvent = new TopicCollectionEvent();
  }
}
