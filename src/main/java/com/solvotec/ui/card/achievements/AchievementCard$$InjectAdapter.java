/*
 * Fills the injected fields of an AchievementCard. attach looks up bindings for Picasso,
 * ImgixHandler and the members of BaseCardView through the Linker, and injectMembers later reads
 * from them. attach must run before injectMembers, because the binding fields are null until then.
 */
package com.solvotec.ui.card.achievements;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AchievementCard$$InjectAdapter extends Binding<AchievementCard> implements MembersInjector<AchievementCard> {
  private Binding<Picasso> picasso;
  private Binding<ImgixHandler> imgixHandler;
  private Binding<BaseCardView> supertype;

  public AchievementCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.achievements.AchievementCard", false, AchievementCard.class);
  }

  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", AchievementCard.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", AchievementCard.class, getClass().getClassLoader());
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", AchievementCard.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the three bindings as member-injection dependencies and adds nothing to getBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(imgixHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(AchievementCard object) {
    object.picasso = picasso.get();
    object.imgixHandler = imgixHandler.get();
    // Runs after the two field assignments, so BaseCardView's own injected members are also filled
    // on the same object.
    supertype.injectMembers(object);
  }
}
