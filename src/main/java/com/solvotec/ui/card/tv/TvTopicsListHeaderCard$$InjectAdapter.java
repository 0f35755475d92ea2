package com.solvotec.ui.card.tv;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members-injection binding for TvTopicsListHeaderCard. The null provide key means it only
 * fills fields and never constructs the card.
 */
public final class TvTopicsListHeaderCard$$InjectAdapter extends Binding<TvTopicsListHeaderCard>
    implements MembersInjector<TvTopicsListHeaderCard> {
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseCardView> supertype;

  public TvTopicsListHeaderCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.tv.TvTopicsListHeaderCard", false, TvTopicsListHeaderCard.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TvTopicsListHeaderCard.class, getClass().getClassLoader());
    // Requests BaseCardView's members binding so fields the card inherits are injected as well.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", TvTopicsListHeaderCard.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies. getBindings stays empty because nothing is
    // constructor-injected.
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(TvTopicsListHeaderCard object) {
    object.translationHandler = translationHandler.get();
    // Base class fields are filled by the supertype binding after this class's own field is set.
    supertype.injectMembers(object);
  }
}
