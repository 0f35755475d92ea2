/*
 * Dagger 1 binding for RewardHelper. It has no dependencies, so there is no attach step, and get()
 * calls the no-argument constructor. The true flag marks it as a singleton.
 */
package com.solvotec.logic.banners;

import dagger.internal.Binding;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RewardHelper$$InjectAdapter extends Binding<RewardHelper> implements Provider<RewardHelper> {

  public RewardHelper$$InjectAdapter() {
    super("com.solvotec.logic.banners.RewardHelper", "members/com.solvotec.logic.banners.RewardHelper", true, RewardHelper.class);
  }

  @Override
  public RewardHelper get() {
    RewardHelper result = new RewardHelper();
    return result;
  }

}
