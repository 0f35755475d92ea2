package com.solvotec.ui.card.abouttopic;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<AboutTopicHeaderCard>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Izing the classes requested as injection parameters
 * <li>Delegating injections to direct fields
 * <li>Delegating injections to inherited injections
 * </ul>
 *
 * This class is an internal implementation detail of Dagger and may change
 * without warning.
 */
public final class AboutTopicHeaderCard$$InjectAdapter extends Binding<AboutTopicHeaderCard> implements MembersInjector<AboutTopicHeaderCard> {
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseCardView> supertype;

  public AboutTopicHeaderCard$$InjectAdapter() {
    // The provider key is null, so Dagger only injects members and never constructs this card; the
    // card is built with runtime arguments.
    super(null, "members/com.solvotec.ui.card.abouttopic.AboutTopicHeaderCard", NOT_SINGLETON, AboutTopicHeaderCard.class);
  }

  @Override public void attach(Linker linker) {
    // TranslationHandler is looked up by its class name as the key, so a module in the graph must
    // provide it.
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", AboutTopicHeaderCard.class, getClass().getClassLoader());
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", AboutTopicHeaderCard.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * translationHandler is set before the BaseCardView members are injected, and it must be set
   * before setupCardView reads it.
   */
  @Override public void injectMembers(AboutTopicHeaderCard object) {
    object.translationHandler = translationHandler.get();
    supertype.injectMembers(object);
  }

}
