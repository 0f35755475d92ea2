/*
 * Callback contract for receiving a topic-collection navigation's hero banner type, destination
 * type and topic slug, and for reporting a tap on a named target.
 */
package com.solvotec.logic.topics;

import app.events.TopicCollectionEvent;

public interface TopicCollectionListener {
  public abstract void setSection(TopicCollectionEvent.HeroBannerType heroBannerType);
  public abstract void setEntryPoint(TopicCollectionEvent.DestinationType destinationType);
  public abstract void setTopicSlug(String topicSlug);
  void trackTap(String target);
}
