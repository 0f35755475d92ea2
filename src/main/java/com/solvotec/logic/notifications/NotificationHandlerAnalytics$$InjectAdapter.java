/*
 * Supplies NotificationHandlerAnalytics to the Dagger 1 object graph through constructor injection
 * of six collaborators. attach resolves each dependency binding by key, and getDependencies
 * reports all of them as constructor dependencies so the graph can link and check them. get then
 * passes the resolved instances to the constructor. attach must have run before get, or the
 * binding fields are still null.
 */
package com.solvotec.logic.notifications;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.IAnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.solvotec.logic.notifications.NotificationHandlerAnalytics
 */
public final class NotificationHandlerAnalytics$$InjectAdapter extends Binding<NotificationHandlerAnalytics> implements Provider<NotificationHandlerAnalytics> {
  /**
   * There is one field per constructor parameter, in the same order, and each is null until attach
   * runs.
   */
  private Binding<IAnalyticsManager> analyticsManager;
  private Binding<NotificationManager> notificationManager;
  private Binding<PlayerManager> playerManager;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<TopicForTrackingHelper> topicTrackingHelper;
  private Binding<NotificationAnalyticsHelper> analyticsHelper;

  public NotificationHandlerAnalytics$$InjectAdapter() {
    // Passes the provision key, the members-injection key, the false flag that marks the binding
    // as not a singleton, and the class reported as requiring it.
    super("com.solvotec.logic.notifications.NotificationHandlerAnalytics", "members/com.solvotec.logic.notifications.NotificationHandlerAnalytics", false, NotificationHandlerAnalytics.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name. The adapter's own class loader is passed so the
    // linker can load it.
    analyticsManager = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", NotificationHandlerAnalytics.class, getClass().getClassLoader());
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", NotificationHandlerAnalytics.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", NotificationHandlerAnalytics.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", NotificationHandlerAnalytics.class, getClass().getClassLoader());
    topicTrackingHelper = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", NotificationHandlerAnalytics.class, getClass().getClassLoader());
    analyticsHelper = (Binding<NotificationAnalyticsHelper>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHelper", NotificationHandlerAnalytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go in the constructor set and none in the members set, since the class takes every
    // dependency through its constructor.
    getBindings.add(analyticsManager);
    getBindings.add(notificationManager);
    getBindings.add(playerManager);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(topicTrackingHelper);
    getBindings.add(analyticsHelper);
  }

  @Override
  public NotificationHandlerAnalytics get() {
    // The argument order must match the constructor's parameter order. Each get builds a new
    // instance from whatever the dependency bindings provide at that moment.
    NotificationHandlerAnalytics result = new NotificationHandlerAnalytics(analyticsManager.get(), notificationManager.get(), playerManager.get(), trackingNavigationInfo.get(), topicTrackingHelper.get(), analyticsHelper.get());
    return result;
  }

}
