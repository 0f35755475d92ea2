/*
 * Dagger binding that fills the injectable fields of an already created TallyCard. attach looks up
 * the FeedHeaderCardHelper binding and the members binding of SimpleBaseCardView. injectMembers
 * then sets the helper field and lets the superclass binding inject the fields SimpleBaseCardView
 * declares.
 */
package com.solvotec.ui.card.tally;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.SimpleBaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TallyCard$$InjectAdapter extends Binding<TallyCard> implements MembersInjector<TallyCard> {
  private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
  private Binding<SimpleBaseCardView> supertype;

  public TallyCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.tally.TallyCard", false, TallyCard.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", TallyCard.class, getClass().getClassLoader());
    // Requested as a members-only binding keyed by the superclass, so the superclass's own
    // injected fields are filled as well.
    supertype = (Binding<SimpleBaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.SimpleBaseCardView", TallyCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(feedHeaderCardHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(TallyCard object) {
    // attach must have run first, or both bindings are still null here.
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    supertype.injectMembers(object);
  }
}
