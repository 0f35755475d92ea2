/*
 * Dagger binding that builds TopicsHandlerAnalytics from three constructor dependencies: the
 * analytics manager, the topic tracking helper and the navigation info. attach resolves each one
 * by its plain type key. getDependencies reports all three, and get passes them to the constructor
 * in the order it declares. attach must run before get, because the three binding fields start out
 * null.
 */
package com.solvotec.logic.topics;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.tracking.IAnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.solvotec.logic.topics.TopicsHandlerAnalytics}
 */
public final class TopicsHandlerAnalytics$$InjectAdapter extends Binding<TopicsHandlerAnalytics> implements Provider<TopicsHandlerAnalytics> {
  private Binding<IAnalyticsManager> analyticsManager;
  private Binding<TopicForTrackingHelper> topicTrackingHelper;
  private Binding<TrackingNavigationInfo> navigationInfo;

  public TopicsHandlerAnalytics$$InjectAdapter() {
    // The false argument makes this binding non-singleton. Each get creates a new handler with its
    // own collectionEvent, so handlers do not share event state.
    super("com.solvotec.logic.topics.TopicsHandlerAnalytics", "members/com.solvotec.logic.topics.TopicsHandlerAnalytics", false, com.solvotec.logic.topics.TopicsHandlerAnalytics.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    analyticsManager = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", com.solvotec.logic.topics.TopicsHandlerAnalytics.class, getClass().getClassLoader());
    topicTrackingHelper = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", com.solvotec.logic.topics.TopicsHandlerAnalytics.class, getClass().getClassLoader());
    navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", com.solvotec.logic.topics.TopicsHandlerAnalytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(analyticsManager);
    getBindings.add(topicTrackingHelper);
    getBindings.add(navigationInfo);
  }

  @Override
  public TopicsHandlerAnalytics get() {
    // The argument order must follow the constructor's parameters: analytics manager, tracking
    // helper, navigation info.
    com.solvotec.logic.topics.TopicsHandlerAnalytics result = new com.solvotec.logic.topics.TopicsHandlerAnalytics(analyticsManager.get(), topicTrackingHelper.get(), navigationInfo.get());
    return result;
  }
}
