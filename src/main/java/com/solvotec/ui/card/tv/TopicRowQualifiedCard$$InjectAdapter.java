package com.solvotec.ui.card.tv;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members-injection binding for TopicRowQualifiedCard. The null provide key means it only
 * fills fields and never constructs the card.
 */
public final class TopicRowQualifiedCard$$InjectAdapter extends Binding<TopicRowQualifiedCard>
    implements MembersInjector<TopicRowQualifiedCard> {
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseCardView> supertype;

  public TopicRowQualifiedCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.tv.TopicRowQualifiedCard", false, TopicRowQualifiedCard.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TopicRowQualifiedCard.class, getClass().getClassLoader());
    // Links BaseCardView's own members binding so inherited @Inject fields are filled too.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", TopicRowQualifiedCard.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because nothing here is constructor-injected.
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(TopicRowQualifiedCard object) {
    object.translationHandler = translationHandler.get();
    // Runs after this class's field is set. The base class fields are injected by their own
    // binding.
    supertype.injectMembers(object);
  }
}
