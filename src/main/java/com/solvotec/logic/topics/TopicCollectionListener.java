package com.solvotec.logic.topics;

import app.events.NavigationEvent2;

/**
 * Signatures match the same methods in TopicsTracker, so one class can implement both.
 */
public interface TopicCollectionListener {
  public abstract void setSection(NavigationEvent2.HeroBannerType heroBannerType);
  public abstract void setEntryPoint(NavigationEvent2.DestinationType destinationType);
  public abstract void setTopicSlug(String topicSlug);
  void trackTap(String target);
}
