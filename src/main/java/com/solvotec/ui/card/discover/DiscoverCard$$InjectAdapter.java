/*
 * Dagger members-injection binding for DiscoverCard. attach asks the Linker for the
 * TranslationHandler and TimeUtilities bindings and for BaseCardView's members binding.
 * getDependencies reports all three as member-injection dependencies. injectMembers sets the
 * card's two fields and then injects the inherited BaseCardView members. attach must run before
 * getDependencies or injectMembers, because the binding fields stay null until then.
 */
package com.solvotec.ui.card.discover;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.Set;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class DiscoverCard$$InjectAdapter extends Binding<DiscoverCard> implements MembersInjector<DiscoverCard> {
  private Binding<TranslationHandler> translationHandler;
  private Binding<TimeUtilities> timeUtilities;
  private Binding<BaseCardView> supertype;

  public DiscoverCard$$InjectAdapter() {
    // The null provide key with only a "members/" key makes this a members-only binding: it
    // injects existing DiscoverCard objects and never creates them. The false argument marks it as
    // not a singleton.
    super(null, "members/com.solvotec.ui.card.discover.DiscoverCard", false, DiscoverCard.class);
  }

  @Override
  public final void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", DiscoverCard.class, getClass().getClassLoader());
    timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", DiscoverCard.class, getClass().getClassLoader());
    // The trailing false lets the superclass members binding resolve even when BaseCardView
    // declares no injectable members.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", DiscoverCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(timeUtilities);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final void injectMembers(DiscoverCard object) {
    object.translationHandler = translationHandler.get();
    object.timeUtilities = timeUtilities.get();
    // The superclass binding runs after this class's own fields are assigned, so BaseCardView's
    // members are filled on the same object.
    supertype.injectMembers(object);
  }
}
