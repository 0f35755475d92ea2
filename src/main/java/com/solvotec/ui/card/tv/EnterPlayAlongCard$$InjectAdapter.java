/*
 * Fills the injected fields of EnterPlayAlongCard. attach asks the linker for one uG per
 * dependency by key string, and getDependencies reports those three. injectMembers copies values
 * from their get() into translationHandler and feedHeaderCardHelper, then hands the same card to
 * the BaseCardView adapter for inherited members. attach must run before the other two methods,
 * since both read the fields it sets.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.Set;

import o.uB;
import o.uG;
import o.uQ;

public final class EnterPlayAlongCard$$InjectAdapter extends uG<EnterPlayAlongCard> implements uB<EnterPlayAlongCard> {
  private uG<TranslationHandler> translationHandler;
  private uG<FeedHeaderCardHelper> feedHeaderCardHelper;
  private uG<BaseCardView> supertype;

  public EnterPlayAlongCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.tv.EnterPlayAlongCard", false, com.solvotec.ui.card.tv.EnterPlayAlongCard.class);
  }

  @Override
  public final void attach(uQ linker) {
    translationHandler = (uG<TranslationHandler>) linker.ˊ("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.card.tv.EnterPlayAlongCard.class, getClass().getClassLoader(), true);
    feedHeaderCardHelper = (uG<FeedHeaderCardHelper>) linker.ˊ("com.solvotec.ui.card.FeedHeaderCardHelper", com.solvotec.ui.card.tv.EnterPlayAlongCard.class, getClass().getClassLoader(), true);
    supertype = (uG<BaseCardView>) linker.ˊ("members/com.solvotec.ui.core.card.BaseCardView", com.solvotec.ui.card.tv.EnterPlayAlongCard.class, getClass().getClassLoader(), false);
  }

  @Override
  public final void getDependencies(Set<uG<?>> injectMembersBindings, Set<uG<?>> injectDependencies) {
    injectDependencies.add(translationHandler);
    injectDependencies.add(feedHeaderCardHelper);
    injectDependencies.add(supertype);
  }

  @Override
  public final void injectMembers(EnterPlayAlongCard object) {
    object.translationHandler = translationHandler.get();
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    // Inherited members are injected after the subclass fields, through the adapter found under
    // the BaseCardView members/ key.
    supertype.injectMembers(object);
  }
}
