package com.solvotec.logic.topic.tracking;

import com.solvotec.service.model.topics.TopicsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} that provides {@code com.solvotec.logic.topic.tracking.TopicForTrackingHelper} instances.
 */
public final class TopicForTrackingHelper$$InjectAdapter extends Binding<TopicForTrackingHelper> implements Provider<TopicForTrackingHelper> {
  private Binding<TopicsManager> topicsManagerBinding;

  /**
   * The false flag makes this binding non-singleton, so every get() builds a new helper.
   */
  public TopicForTrackingHelper$$InjectAdapter() {
    super("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", "members/com.solvotec.logic.topic.tracking.TopicForTrackingHelper", false, TopicForTrackingHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph labels.
   */
  @Override
  public void attach(Linker linker) {
    // The key string must match the key TopicsManager is bound under, or linking fails.
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", TopicForTrackingHelper.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings this class depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // TopicsManager is the only dependency, and it is a constructor argument. No fields are
    // injected.
    getBindings.add(topicsManagerBinding);
  }

  /**
   * Returns a fully-injected instance of this {@code com.solvotec.logic.topic.tracking.TopicForTrackingHelper}.
   */
  @Override
  public TopicForTrackingHelper get() {
    TopicForTrackingHelper result = new TopicForTrackingHelper(topicsManagerBinding.get());
    return result;
  }

}
