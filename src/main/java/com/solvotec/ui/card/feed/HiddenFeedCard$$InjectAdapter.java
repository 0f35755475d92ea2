/*
 * Fills the injected fields of HiddenFeedCard through Dagger's linker-based binding API. attach
 * asks the linker for a TranslationHandler binding and for the members binding of BaseFeedCard,
 * and getDependencies reports both as members-injection dependencies. injectMembers sets the
 * card's own field first and then hands the same object to the superclass binding, so inherited
 * fields are filled too. attach must run before injectMembers, because both binding fields stay
 * null until then.
 */
package com.solvotec.ui.card.feed;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HiddenFeedCard$$InjectAdapter extends Binding<HiddenFeedCard> implements MembersInjector<HiddenFeedCard> {
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseFeedCard> supertype;

  public HiddenFeedCard$$InjectAdapter() {
    // The null provider key makes this binding inject members only, so it cannot build a
    // HiddenFeedCard itself.
    super(null, "members/com.solvotec.ui.card.feed.HiddenFeedCard", false, HiddenFeedCard.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", HiddenFeedCard.class, getClass().getClassLoader());
    // The superclass is requested by its "members/" key, so only field injection of BaseFeedCard
    // is resolved, not construction.
    supertype = (Binding<BaseFeedCard>) linker.requestBinding("members/com.solvotec.ui.card.feed.BaseFeedCard", HiddenFeedCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(HiddenFeedCard object) {
    object.translationHandler = translationHandler.get();
    // Delegating to the superclass binding lets fields declared on BaseFeedCard be injected into
    // the same instance.
    supertype.injectMembers(object);
  }

}
