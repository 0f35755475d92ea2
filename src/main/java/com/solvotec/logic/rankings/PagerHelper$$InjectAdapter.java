/*
 * Dagger binding that builds PagerHelper through its no-argument constructor, with no dependencies
 * to attach.
 */
package com.solvotec.logic.rankings;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PagerHelper$$InjectAdapter extends Binding<PagerHelper> implements Provider<PagerHelper> {

  public PagerHelper$$InjectAdapter() {
    // Unscoped: each rankings handler pages on its own.
    super("com.solvotec.logic.rankings.PagerHelper", "members/com.solvotec.logic.rankings.PagerHelper", false, PagerHelper.class);
  }

  @Override
  public PagerHelper get() {
    // A fresh helper starts on page 0 with the weekly filter.
    PagerHelper result = new PagerHelper();
    return result;
  }

}
