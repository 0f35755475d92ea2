package com.solvotec.ui.card.topicwheel;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<TopicWheelCard>} which performs member injection,
 * setting the {@code @Inject} annotated fields of an instance.
 */
public final class TopicWheelCard$$InjectAdapter extends Binding<TopicWheelCard> implements MembersInjector<TopicWheelCard> {
  private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
  private Binding<BaseCardView> supertype;

  public TopicWheelCard$$InjectAdapter() {
    // The "members/" key marks a member-injection-only binding; there is no provider key, and
    // false means not a singleton.
    super(null, "members/com.solvotec.ui.card.topicwheel.TopicWheelCard", false, TopicWheelCard.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key string must match the fully qualified name of FeedHeaderCardHelper, or linking
    // fails.
    feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", TopicWheelCard.class, getClass().getClassLoader());
    // Requests BaseCardView's member binding so that the superclass's @Inject fields are filled as
    // well.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", TopicWheelCard.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(feedHeaderCardHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(TopicWheelCard object) {
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    // The own field is set first, then the superclass members are injected.
    supertype.injectMembers(object);
  }

}
