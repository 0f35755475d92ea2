/*
 * Fills the injected fields of EnterQualificationCard, which are translationHandler, timeUtilities
 * and feedHeaderCardHelper. attach asks the linker for one uG per field, keyed by the field type's
 * class name, plus one under the members/ key of BaseCardView. getDependencies adds all four to
 * the second set. injectMembers assigns each field from its get() and then passes the card to the
 * BaseCardView adapter, so attach has to have run before either of the other methods.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.Set;

import o.uB;
import o.uG;
import o.uQ;

public final class EnterQualificationCard$$InjectAdapter extends uG<EnterQualificationCard> implements uB<EnterQualificationCard> {
  private uG<TranslationHandler> translationHandler;
  private uG<TimeUtilities> timeUtilities;
  private uG<FeedHeaderCardHelper> feedHeaderCardHelper;
  private uG<BaseCardView> supertype;

  public EnterQualificationCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.tv.EnterQualificationCard", false, com.solvotec.ui.card.tv.EnterQualificationCard.class);
  }

  @Override
  public final void attach(uQ linker) {
    translationHandler = (uG<TranslationHandler>) linker.ˊ("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.card.tv.EnterQualificationCard.class, getClass().getClassLoader(), true);
    timeUtilities = (uG<TimeUtilities>) linker.ˊ("com.solvotec.ui.core.misc.TimeUtilities", com.solvotec.ui.card.tv.EnterQualificationCard.class, getClass().getClassLoader(), true);
    feedHeaderCardHelper = (uG<FeedHeaderCardHelper>) linker.ˊ("com.solvotec.ui.card.FeedHeaderCardHelper", com.solvotec.ui.card.tv.EnterQualificationCard.class, getClass().getClassLoader(), true);
    supertype = (uG<BaseCardView>) linker.ˊ("members/com.solvotec.ui.core.card.BaseCardView", com.solvotec.ui.card.tv.EnterQualificationCard.class, getClass().getClassLoader(), false);
  }

  @Override
  public final void getDependencies(Set<uG<?>> injectMembersBindings, Set<uG<?>> injectDependencies) {
    injectDependencies.add(translationHandler);
    injectDependencies.add(timeUtilities);
    injectDependencies.add(feedHeaderCardHelper);
    injectDependencies.add(supertype);
  }

  @Override
  public final void injectMembers(EnterQualificationCard object) {
    object.translationHandler = translationHandler.get();
    object.timeUtilities = timeUtilities.get();
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    // Subclass fields are filled first and inherited ones afterwards, in the same order as the
    // play-along adapter.
    supertype.injectMembers(object);
  }
}
