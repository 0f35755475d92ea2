/*
 * Dagger members-injection binding for ProfilePicture. attach looks up the PlaceHolderHelper
 * binding, getDependencies reports it as a members dependency, and injectMembers copies that
 * binding's current instance into the widget's public field.
 */
package com.solvotec.ui.widget;

import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ProfilePicture$$InjectAdapter extends Binding<ProfilePicture> implements MembersInjector<ProfilePicture> {
  private Binding<PlaceHolderHelper> placeHolderHelper;

  public ProfilePicture$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.widget.ProfilePicture", NOT_SINGLETON, ProfilePicture.class);
  }

  @Override
  public void attach(Linker linker) {
    placeHolderHelper = (Binding<PlaceHolderHelper>) linker.requestBinding("com.solvotec.ui.core.imgfilter.PlaceHolderHelper", ProfilePicture.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(placeHolderHelper);
  }

  @Override
  public void injectMembers(ProfilePicture object) {
    // attach must have run first, or placeHolderHelper is still null at this point.
    object.placeHolderHelper = placeHolderHelper.get();
  }
}
