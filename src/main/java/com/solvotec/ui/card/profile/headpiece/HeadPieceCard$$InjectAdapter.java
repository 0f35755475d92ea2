/*
 * Dagger members-injection binding for HeadPieceCard. attach asks the Linker for the
 * FeedHeaderCardHelper binding and for BaseCardView's members binding, and getDependencies reports
 * both. injectMembers sets feedHeaderCardHelper first and then injects the superclass members.
 * attach must run before injectMembers, because both binding fields start as null.
 */
package com.solvotec.ui.card.profile.headpiece;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HeadPieceCard$$InjectAdapter extends Binding<HeadPieceCard> implements MembersInjector<HeadPieceCard> {
  private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
  private Binding<BaseCardView> supertype;

  public HeadPieceCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.profile.headpiece.HeadPieceCard", false, HeadPieceCard.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", HeadPieceCard.class, getClass().getClassLoader());
    // The members/ key requests BaseCardView's field injection rather than a constructed instance.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", HeadPieceCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(feedHeaderCardHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(HeadPieceCard object) {
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    supertype.injectMembers(object);
  }
}
