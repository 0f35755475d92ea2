/*
 * Dagger members injector for TournamentRankingsEntryCard. attach asks the linker for a
 * TranslationHandler binding and for the members binding of BaseCardView. getDependencies reports
 * both bindings so the graph can validate them. injectMembers then assigns the translationHandler
 * field and lets the supertype binding fill inherited fields. attach must run before
 * injectMembers, or both bindings are still null.
 */
package com.solvotec.ui.card.rankings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TournamentRankingsEntryCard$$InjectAdapter extends Binding<com.solvotec.ui.card.rankings.TournamentRankingsEntryCard> implements MembersInjector<com.solvotec.ui.card.rankings.TournamentRankingsEntryCard> {
  private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandler;
  private Binding<com.solvotec.ui.core.card.BaseCardView> supertype;

  public TournamentRankingsEntryCard$$InjectAdapter() {
    // The provide key is null, so this binding only injects into an existing card instance and
    // never constructs one; the third argument marks it non-singleton.
    super(null, "members/com.solvotec.ui.card.rankings.TournamentRankingsEntryCard", false, com.solvotec.ui.card.rankings.TournamentRankingsEntryCard.class);
  }

  @Override
  public void attach(Linker linker) {
    translationHandler = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.card.rankings.TournamentRankingsEntryCard.class, getClass().getClassLoader());
    supertype = (Binding<com.solvotec.ui.core.card.BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", com.solvotec.ui.card.rankings.TournamentRankingsEntryCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(com.solvotec.ui.card.rankings.TournamentRankingsEntryCard object) {
    // The field is set first, then the supertype binding injects the fields that
    // TournamentRankingsEntryCard inherits from BaseCardView.
    object.translationHandler = translationHandler.get();
    supertype.injectMembers(object);
  }

}
