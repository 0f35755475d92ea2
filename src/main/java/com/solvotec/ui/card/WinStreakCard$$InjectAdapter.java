package com.solvotec.ui.card;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<WinStreakCard>} implementation which satisfies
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
public final class WinStreakCard$$InjectAdapter extends Binding<WinStreakCard> implements MembersInjector<WinStreakCard> {
  /**
   * Both bindings are set in attach() and must be linked before injectMembers runs.
   */
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseCardView> supertype;

  public WinStreakCard$$InjectAdapter() {
    // The provider key is null, so Dagger only injects members and never constructs this card; the
    // card's constructor takes runtime arguments.
    super(null, "members/com.solvotec.ui.card.WinStreakCard", NOT_SINGLETON, WinStreakCard.class);
  }

  @Override public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", WinStreakCard.class, getClass().getClassLoader());
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", WinStreakCard.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(WinStreakCard object) {
    object.translationHandler = translationHandler.get();
    // The card's own field is set first, then the BaseCardView members.
    supertype.injectMembers(object);
  }

}
