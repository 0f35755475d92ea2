package com.solvotec.logic.livechat;

import com.solvotec.Tracker;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that injects the dependent bindings before returning an instance of the
 * {@link LiveChatAnalytics}.
 */
public final  class LiveChatAnalytics$$InjectAdapter extends Binding<LiveChatAnalytics> implements javax.inject.Provider<LiveChatAnalytics> {
  /**
   * These are null until attach links them.
   */
  private Binding<Tracker> tracker;
  private Binding<TopicsManager> topicsManager;
  private Binding<PlayerManager> playerManager;

  public LiveChatAnalytics$$InjectAdapter() {
    // False means not singleton, so each get() gives a separate instance with its own enter time.
    super("com.solvotec.logic.livechat.LiveChatAnalytics", "members/com.solvotec.logic.livechat.LiveChatAnalytics", false, LiveChatAnalytics.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", LiveChatAnalytics.class, getClass().getClassLoader());
    topicsManager = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", LiveChatAnalytics.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LiveChatAnalytics.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three dependencies are constructor parameters. No members are injected.
    getBindings.add(tracker);
    getBindings.add(topicsManager);
    getBindings.add(playerManager);
  }

  @Override public LiveChatAnalytics get() {
    // Arguments follow the constructor's parameter order.
    LiveChatAnalytics result = new LiveChatAnalytics(tracker.get(), topicsManager.get(), playerManager.get());
    return result;
  }

}
