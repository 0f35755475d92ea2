/*
 * Lets Dagger fill the injected fields of an existing BaseCardView. attach looks up a binding for
 * Picasso and one for the BaseCardAdapter members, and getDependencies reports both as members
 * dependencies. injectMembers sets the picasso field and then hands the same object to the
 * BaseCardAdapter binding for its members. attach must run before injectMembers, because both
 * binding fields stay null until then.
 */
package com.solvotec.ui.core.card;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding between a members/com.solvotec.ui.core.card.BaseCardView class's
 * fields and a key to create instances.
 */
public final class BaseCardView$$InjectAdapter extends Binding<BaseCardView>
    implements MembersInjector<BaseCardView> {

  private Binding<Picasso> picasso;
  private Binding<BaseCardAdapter> supertype;

  public BaseCardView$$InjectAdapter() {
    // A null provide key with a members key means this binding only fills fields of existing
    // objects and never creates BaseCardView instances.
    super(null, "members/com.solvotec.ui.core.card.BaseCardView", false, BaseCardView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BaseCardView.class, getClass().getClassLoader());
    supertype = (Binding<BaseCardAdapter>) linker.requestBinding(
        "members/com.solvotec.ui.core.card.BaseCardAdapter", BaseCardView.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseCardView object) {
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
