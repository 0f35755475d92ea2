/*
 * Injects the fields of a NotificationGenericCard through Dagger 1's Binding and MembersInjector
 * contracts. attach resolves two bindings from the Linker, getDependencies reports both as
 * members-injection dependencies, and injectMembers uses them. attach must run before
 * injectMembers, because both binding fields stay null until then.
 */
package com.solvotec.ui.card.notification;

import com.solvotec.ui.core.card.BaseCardView;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NotificationGenericCard$$InjectAdapter extends Binding<NotificationGenericCard> implements MembersInjector<NotificationGenericCard> {
  private Binding<Picasso> picasso;
  private Binding<BaseCardView> supertype;

  public NotificationGenericCard$$InjectAdapter() {
    // The null provide key and the members key mean this binding can fill an existing card's
    // fields but cannot construct one; false marks it as not a singleton.
    super(null, "members/com.solvotec.ui.card.notification.NotificationGenericCard", false, NotificationGenericCard.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", NotificationGenericCard.class, getClass().getClassLoader());
    // Members of the BaseCardView superclass are injected through their own binding, so fields
    // declared there are not set here.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", NotificationGenericCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(NotificationGenericCard object) {
    // The card's own field is set first, then the superclass members are injected.
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
