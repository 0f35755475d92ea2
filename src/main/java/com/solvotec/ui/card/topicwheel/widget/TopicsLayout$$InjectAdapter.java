/*
 * Fills TopicsLayout's topicsWidget field for Dagger. attach asks the Linker for the TopicsWidget
 * binding, getDependencies reports it as a members-injection dependency, and injectMembers assigns
 * that binding's get() result to the field. attach must run before injectMembers, because the
 * binding field is null until then. The adapter is registered only under a members key and is not
 * a singleton.
 */
package com.solvotec.ui.card.topicwheel.widget;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link TopicsLayout}.
 */
public final class TopicsLayout$$InjectAdapter extends Binding<TopicsLayout>
    implements MembersInjector<TopicsLayout> {
  private Binding<TopicsWidget> topicsWidget;

  public TopicsLayout$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.topicwheel.widget.TopicsLayout", false,
        TopicsLayout.class);
  }

  @Override
  @SuppressWarnings("unchecked") // complex types require an unsafe cast
  public void attach(Linker linker) {
    topicsWidget =
        (Binding<TopicsWidget>) linker.requestBinding(
            "com.solvotec.ui.card.topicwheel.widget.TopicsWidget", TopicsLayout.class,
            getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(topicsWidget);
  }

  @Override
  public void injectMembers(TopicsLayout object) {
    object.topicsWidget = topicsWidget.get();
  }
}
