/*
 * Builds and sends a swipe event for a row of collection icons through a fluent chain. startEvent
 * creates the event, trackDataType and trackDirection fill in the kind and direction, and
 * trackSwipe adds the collection details and sends it as SWIPE_COLLECTION. startEvent must come
 * first, because until then the scroll event is null. trackSwipe does not reset the event, so its
 * fields carry over into later swipes until startEvent runs again.
 */
package com.solvotec.logic.topics;

import app.events.CollectionBrowseEvent;

import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;

import javax.inject.Inject;

public class TopicStoreScrollingAnalytics {

  protected final IAnalyticsManager analyticsManager;
  protected CollectionBrowseEvent scrollEvent;
  private final String rightDirection = "right";
  private final String leftDirection = "left";

  @Inject public TopicStoreScrollingAnalytics(IAnalyticsManager analyticsManager) {
    this.analyticsManager = analyticsManager;
  }

  public TopicStoreScrollingAnalytics trackDataType(IconsRowDataUi.DataType type) {
    // TOPIC_SCENE_ICONS maps to the TOPIC kind, and every other data type maps to COLLECTION.
    switch (type) {
      case TOPIC_SCENE_ICONS:
        scrollEvent.setCollectionType(CollectionBrowseEvent.CollectionKind.TOPIC);
        break;
      default:
        scrollEvent.setCollectionType(CollectionBrowseEvent.CollectionKind.COLLECTION);
        break;
    }
    return this;
  }

  public TopicStoreScrollingAnalytics trackDirection(String direction) {
    // The two direction fields are final and set from literals, so they are constants and can
    // serve as case labels. Any string other than "left" or "right" leaves the direction as it
    // was.
    switch (direction) {
      case leftDirection:
        scrollEvent.setDirection(CollectionBrowseEvent.SwipeDirection.LEFT);
        break;
      case rightDirection:
        scrollEvent.setDirection(CollectionBrowseEvent.SwipeDirection.RIGHT);
        break;
    }
    return this;
  }

  public TopicStoreScrollingAnalytics startEvent() {
    scrollEvent = new CollectionBrowseEvent();
    return this;
  }

  public TopicStoreScrollingAnalytics trackSwipe(String collectionId, String collectionName, int numberOfItems) {
    // The direction and collection type already on the event are written back through the
    // with-variants, alongside the id, name and item count.
    scrollEvent.setCollectionId(collectionId).setCollectionName(collectionName)
        .setNumberOfItemsInCollection(numberOfItems)
        .withDirection(scrollEvent.getDirection()).withCollectionType(scrollEvent.getCollectionType());
    analyticsManager.trackEvent(EventNames.SWIPE_COLLECTION, scrollEvent);
    return this;
  }
}
