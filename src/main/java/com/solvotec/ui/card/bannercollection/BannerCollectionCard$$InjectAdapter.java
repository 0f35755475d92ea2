/*
 * Fills the injected fields of a BannerCollectionCard. attach requests the Picasso binding and the
 * BaseCardView member binding from the Linker. injectMembers then sets picasso and injects the
 * superclass members. attach must run first, because the binding fields start out null.
 */
package com.solvotec.ui.card.bannercollection;

import com.solvotec.ui.core.card.BaseCardView;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BannerCollectionCard$$InjectAdapter extends Binding<BannerCollectionCard> implements MembersInjector<BannerCollectionCard> {
  private Binding<Picasso> picasso;
  private Binding<BaseCardView> supertype;

  public BannerCollectionCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.bannercollection.BannerCollectionCard", false, BannerCollectionCard.class);
  }

  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BannerCollectionCard.class, getClass().getClassLoader());
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", BannerCollectionCard.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Lists both bindings as member-injection dependencies and adds nothing to getBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(BannerCollectionCard object) {
    // Assigns the field directly from another class, so the card's picasso field cannot be
    // private.
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }
}
