/*
 * Dagger binding that builds TopicStoreScrollingAnalytics by constructor injection from an
 * IAnalyticsManager, which attach resolves by its plain type key. attach must run before get so
 * the analyticsManager binding is set.
 */
package com.solvotec.logic.topics;

import com.solvotec.tracking.IAnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.solvotec.logic.topics.TopicStoreScrollingAnalytics}
 */
public final class TopicStoreScrollingAnalytics$$InjectAdapter extends Binding<TopicStoreScrollingAnalytics> implements Provider<TopicStoreScrollingAnalytics> {
  private Binding<IAnalyticsManager> analyticsManager;

  public TopicStoreScrollingAnalytics$$InjectAdapter() {
    // The false argument marks the binding as not a singleton. Each get therefore builds a new
    // instance with its own scroll event state.
    super("com.solvotec.logic.topics.TopicStoreScrollingAnalytics", "members/com.solvotec.logic.topics.TopicStoreScrollingAnalytics", false, com.solvotec.logic.topics.TopicStoreScrollingAnalytics.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    analyticsManager = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", com.solvotec.logic.topics.TopicStoreScrollingAnalytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declared as a get-binding because it is consumed only through the constructor.
    getBindings.add(analyticsManager);
  }

  @Override
  public TopicStoreScrollingAnalytics get() {
    com.solvotec.logic.topics.TopicStoreScrollingAnalytics result = new com.solvotec.logic.topics.TopicStoreScrollingAnalytics(analyticsManager.get());
    return result;
  }
}
