/*
 * Dagger binding that fills the injected members of a GameInfoCard. The provide key passed to the
 * superclass is null, so it only injects members and never creates cards. attach resolves the
 * Picasso binding and the members binding for BaseCardView, and getDependencies reports both as
 * members dependencies. injectMembers sets the card's picasso field, then delegates to the
 * BaseCardView binding for the inherited fields. attach must run before injectMembers, because
 * both bindings are null until then.
 */
package com.solvotec.ui.card.gamehistory;

import com.solvotec.ui.core.card.BaseCardView;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link com.solvotec.ui.card.gamehistory.GameInfoCard}.
 * This class is used internally by Dagger and can be ignored.
 */
public final class GameInfoCard$$InjectAdapter extends Binding<com.solvotec.ui.card.gamehistory.GameInfoCard>
    implements MembersInjector<com.solvotec.ui.card.gamehistory.GameInfoCard> {
  private Binding<Picasso> picasso;
  private Binding<BaseCardView> supertype;

  public GameInfoCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.gamehistory.GameInfoCard", false, com.solvotec.ui.card.gamehistory.GameInfoCard.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.solvotec.ui.card.gamehistory.GameInfoCard.class, getClass().getClassLoader());
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", com.solvotec.ui.card.gamehistory.GameInfoCard.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(com.solvotec.ui.card.gamehistory.GameInfoCard object) {
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
