/*
 * Dagger binding that builds a new PictureUploadHelper on each get from the Context binding it
 * resolves in attach. getDependencies reports that one binding so the graph can check it before
 * get is called.
 */
package com.solvotec.logic.settings.profile;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for
 * {@code com.solvotec.logic.settings.profile.PictureUploadHelper}.
 */
public final class PictureUploadHelper$$InjectAdapter
extends Binding<PictureUploadHelper>
implements Provider<PictureUploadHelper> {
  private Binding<Context> context;

  public PictureUploadHelper$$InjectAdapter() {
    super("com.solvotec.logic.settings.profile.PictureUploadHelper", "members/com.solvotec.logic.settings.profile.PictureUploadHelper", false, PictureUploadHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", PictureUploadHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public PictureUploadHelper get() {
    // Needs attach to have run first, since context is only set there.
    PictureUploadHelper result = new PictureUploadHelper(context.get());
    return result;
  }

}
