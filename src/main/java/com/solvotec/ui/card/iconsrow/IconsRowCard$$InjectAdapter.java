/*
 * Dagger binding that fills the injected fields of an IconsRowCard. attach looks up a provider
 * binding for FeedHeaderCardHelper and the members binding of the BaseCardView superclass through
 * the Linker. getDependencies reports both so the object graph can check them. injectMembers sets
 * the card's own field and then hands the object to the superclass binding. attach must run before
 * the other methods, because both binding fields are null until it does.
 */
package com.solvotec.ui.card.iconsrow;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing members injected into an instance of {@link IconsRowCard}.
 */
public final class IconsRowCard$$InjectAdapter extends Binding<IconsRowCard> implements MembersInjector<IconsRowCard> {
  private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
  private Binding<BaseCardView> supertype;

  public IconsRowCard$$InjectAdapter() {
    // No provide key is given, because this binding only injects members. The false flag marks it
    // as not a singleton.
    super(null, "members/com.solvotec.ui.card.iconsrow.IconsRowCard", false, IconsRowCard.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>)linker.requestBinding(
        "com.solvotec.ui.card.FeedHeaderCardHelper", IconsRowCard.class,
        getClass().getClassLoader());
    // With the two trailing flags, the superclass binding may exist even when BaseCardView has no
    // injectable members of its own.
    supertype = (Binding<BaseCardView>)linker.requestBinding(
        "members/com.solvotec.ui.core.card.BaseCardView", IconsRowCard.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(feedHeaderCardHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(IconsRowCard object) {
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    // The subclass field is set first, then the superclass members are injected into the same
    // instance.
    supertype.injectMembers(object);
  }

}
