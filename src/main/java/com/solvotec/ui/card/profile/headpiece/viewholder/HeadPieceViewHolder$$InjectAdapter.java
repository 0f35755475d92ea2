/*
 * Performs members injection for HeadPieceViewHolder using Dagger's Binding and Linker types.
 * attach looks up the FeatureAccessHelper binding and the MiniHeadPieceViewHolder members binding
 * by string key, getDependencies reports both, and injectMembers uses them. attach must run before
 * injectMembers, because both binding fields stay null until then.
 */
package com.solvotec.ui.card.profile.headpiece.viewholder;

import com.solvotec.logic.FeatureAccessHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HeadPieceViewHolder$$InjectAdapter extends Binding<HeadPieceViewHolder> implements MembersInjector<HeadPieceViewHolder> {
  private Binding<FeatureAccessHelper> featureAccessHelper;
  private Binding<MiniHeadPieceViewHolder> supertype;

  public HeadPieceViewHolder$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing instance and
    // never constructs one.
    super(null, "members/com.solvotec.ui.card.profile.headpiece.viewholder.HeadPieceViewHolder", false, HeadPieceViewHolder.class);
  }

  @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
    featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", HeadPieceViewHolder.class, getClass().getClassLoader());
    supertype = (Binding<MiniHeadPieceViewHolder>) linker.requestBinding("members/com.solvotec.ui.card.profile.headpiece.viewholder.MiniHeadPieceViewHolder", HeadPieceViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set and getBindings stays empty, since nothing is needed to
    // construct the holder.
    injectMembersBindings.add(featureAccessHelper);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(HeadPieceViewHolder object) {
    object.featureAccessHelper = featureAccessHelper.get();
    // The subclass field is set first, then the superclass binding fills the fields
    // MiniHeadPieceViewHolder declares.
    supertype.injectMembers(object);
  }
}
