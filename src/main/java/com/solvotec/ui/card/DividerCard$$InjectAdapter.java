/*
 * Fills DividerCard's injected field: attach looks up the FeedHeaderCardHelper binding and the
 * SimpleBaseCardView members binding by key, getDependencies reports both, and injectMembers sets
 * the field and then runs the superclass injection. attach must run before injectMembers, since
 * both bindings start null.
 */
package com.solvotec.ui.card;

import com.solvotec.ui.core.card.SimpleBaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DividerCard$$InjectAdapter extends Binding<DividerCard> implements MembersInjector<DividerCard> {
  private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
  private Binding<SimpleBaseCardView> supertype;

  public DividerCard$$InjectAdapter() {
    // The null provide key and non-singleton flag mean this binding only injects members of an
    // existing instance and never constructs one.
    super(null, "members/com.solvotec.ui.card.DividerCard", false, DividerCard.class);
  }

  @Override
  public void attach(Linker linker) {
    feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", DividerCard.class, getClass().getClassLoader());
    supertype = (Binding<SimpleBaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.SimpleBaseCardView", DividerCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(feedHeaderCardHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DividerCard object) {
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    supertype.injectMembers(object);
  }

}
