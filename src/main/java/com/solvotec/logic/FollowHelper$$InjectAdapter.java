/*
 * Supplies FollowHelper instances to the Dagger 1 object graph. attach looks up one binding per
 * constructor dependency by string key, getDependencies lists them for the linker, and get calls
 * the constructor with their current values. attach must run before get, because the nine binding
 * fields are null until then.
 */
package com.solvotec.logic;

import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.tracking.AnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Inject}/{@code javax.inject.Provider}-based
 * binding for {@code com.solvotec.logic.FollowHelper}.
 */
public final class FollowHelper$$InjectAdapter extends Binding<FollowHelper> implements Provider<FollowHelper>{
  /**
   * One field per FollowHelper constructor argument, each set only by attach.
   */
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<PlayerStore> playerStoreBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<PlayerService> playerServiceBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<TopicsService> topicsServiceBinding;
  /**
   * This field is typed as FeedStore, but attach requests it under the key
   * com.solvotec.logic.feed.FeedManager. Whatever is bound under that key must therefore produce a
   * FeedStore.
   */
  private Binding<FeedStore> feedManagerBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<TopicForTrackingHelper> topicForTrackingHelperBinding;

  public FollowHelper$$InjectAdapter() {
    // The false flag makes the binding non-singleton, so each get builds a new FollowHelper with
    // its own throttler.
    super("com.solvotec.logic.FollowHelper", "members/com.solvotec.logic.FollowHelper", false, FollowHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, and FollowHelper.class is passed as the requesting
    // class for every lookup.
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FollowHelper.class, getClass().getClassLoader());
    playerStoreBinding = (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", FollowHelper.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", FollowHelper.class, getClass().getClassLoader());
    playerServiceBinding = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", FollowHelper.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", FollowHelper.class, getClass().getClassLoader());
    topicsServiceBinding = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", FollowHelper.class, getClass().getClassLoader());
    feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", FollowHelper.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", FollowHelper.class, getClass().getClassLoader());
    topicForTrackingHelperBinding = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", FollowHelper.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into getBindings and none into injectMembersBindings, because all of
    // them arrive through the constructor.
    getBindings.add(playerManagerBinding);
    getBindings.add(playerStoreBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(playerServiceBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(topicsServiceBinding);
    getBindings.add(feedManagerBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(topicForTrackingHelperBinding);
  }

  /**
   * Used internally to create instances of FollowHelper.
   * Calls the @Inject-annotated constructor with the resolved dependencies.
   */
  @Override
  public FollowHelper get() {
    // Argument order must match FollowHelper's constructor, where AnalyticsManager comes third and
    // PlayerService fourth. This differs from the order of the matching fields inside
    // FollowHelper.
    FollowHelper result = new FollowHelper(playerManagerBinding.get(), playerStoreBinding.get(), analyticsManagerBinding.get(), playerServiceBinding.get(), topicsManagerBinding.get(), topicsServiceBinding.get(), feedManagerBinding.get(), trackingNavigationInfoBinding.get(), topicForTrackingHelperBinding.get());
    return result;
  }
}
