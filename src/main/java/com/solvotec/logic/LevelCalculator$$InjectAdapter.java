package com.solvotec.logic;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code com.solvotec.logic.LevelCalculator}.
 */
public final class LevelCalculator$$InjectAdapter extends Binding<LevelCalculator> implements Provider<LevelCalculator> {

  public LevelCalculator$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching the Singleton annotation, so the
    // graph keeps one LevelCalculator together with its loaded levels.
    super("com.solvotec.logic.LevelCalculator", "members/com.solvotec.logic.LevelCalculator", true, LevelCalculator.class);
    // LevelCalculator has no @Inject members.
  }

  /**
   * Returns an instance, injecting its members. Although this will
   * instantiate a class directly, the members of that instance are
   * obtained from the current scope.
   */
  @Override public LevelCalculator get() {
    LevelCalculator result = new LevelCalculator();
    return result;
  }

}
