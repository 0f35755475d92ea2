/*
 * Dagger binding that supplies ShadowView's Picasso field. attach asks the Linker for the Picasso
 * binding, getDependencies reports it as a members-injection dependency, and injectMembers copies
 * its value into the view's public picasso field. attach has to run before injectMembers, because
 * picasso stays null until then.
 */
package com.solvotec.ui.widget.shadow;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ShadowView$$InjectAdapter extends Binding<ShadowView> implements MembersInjector<ShadowView> {
  private Binding<Picasso> picasso;

  public ShadowView$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.widget.shadow.ShadowView", false, ShadowView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ShadowView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override
  public void injectMembers(ShadowView object) {
    object.picasso = picasso.get();
  }
}
