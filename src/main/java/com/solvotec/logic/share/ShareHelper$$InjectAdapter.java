/*
 * Dagger binding for ShareHelper: attach requests the Activity binding, getDependencies reports
 * it, and get() passes its value to the constructor.
 */
package com.solvotec.logic.share;

import android.app.Activity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ShareHelper$$InjectAdapter extends Binding<ShareHelper> implements Provider<ShareHelper> {
  private Binding<Activity> activity;

  public ShareHelper$$InjectAdapter() {
    // Unscoped (false): each get() builds a new helper holding whichever Activity the binding
    // yields.
    super("com.solvotec.logic.share.ShareHelper", "members/com.solvotec.logic.share.ShareHelper", false, ShareHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", ShareHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
  }

  @Override
  public ShareHelper get() {
    ShareHelper result = new ShareHelper(activity.get());
    return result;
  }

}
