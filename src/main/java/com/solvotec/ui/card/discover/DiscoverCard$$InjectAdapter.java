package com.solvotec.ui.card.discover;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.Set;

import o.uB;
import o.uG;
import o.uQ;

/**
 * Assigns DiscoverCard's two fields and then hands the object to the BaseCardView members binding.
 */
public final class DiscoverCard$$InjectAdapter extends uG<DiscoverCard> implements uB<DiscoverCard> {
  private uG<TranslationHandler> translationHandler;
  private uG<TimeUtilities> timeUtilities;
  private uG<BaseCardView> supertype;

  public DiscoverCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.discover.DiscoverCard", false, DiscoverCard.class);
  }

  @Override
  public final void attach(uQ linker) {
    // The lookup keys are fully qualified class names. Renaming or moving these classes requires
    // changing the strings.
    translationHandler = (uG<TranslationHandler>) linker.ˊ("com.solvotec.ui.core.translation.TranslationHandler", DiscoverCard.class, getClass().getClassLoader(), true);
    timeUtilities = (uG<TimeUtilities>) linker.ˊ("com.solvotec.ui.core.misc.TimeUtilities", DiscoverCard.class, getClass().getClassLoader(), true);
    supertype = (uG<BaseCardView>) linker.ˊ("members/com.solvotec.ui.core.card.BaseCardView", DiscoverCard.class, getClass().getClassLoader(), false);
  }

  @Override
  public final void getDependencies(Set<uG<?>> getBindings, Set<uG<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(timeUtilities);
    injectMembersBindings.add(supertype);
  }

  /**
   * The fields are assigned first, then the supertype injects its own members.
   */
  @Override
  public final void injectMembers(DiscoverCard object) {
    object.translationHandler = translationHandler.get();
    object.timeUtilities = timeUtilities.get();
    supertype.injectMembers(object);
  }
}
