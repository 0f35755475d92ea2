/*
 * Repeats the four TopicCollectionListener methods and adds startEvent, setCollectionId and
 * trackTopicCollection. trackTopicCollection sends the event built by the earlier setters.
 */
package com.solvotec.logic.topics;

import app.events.TopicCollectionEvent;

public interface TopicsTracker {
  public abstract void startEvent();
  public abstract void setCollectionId(String collectionId);
  public abstract void trackTopicCollection(String collectionId, String collectionName);
  public abstract void setSection(TopicCollectionEvent.HeroBannerType heroBannerType);
  public abstract void setEntryPoint(TopicCollectionEvent.DestinationType destinationType);
  public abstract void setTopicSlug(String topicSlug);
  void trackTap(String target);
}
