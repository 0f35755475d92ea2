/*
 * Dagger binding that creates a new PlayerProfileUtilities on each request. The class has no
 * dependencies, so only get is overridden, and it calls the no-argument constructor.
 */
package com.solvotec.logic;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding} implementation for
 * {@link com.solvotec.logic.PlayerProfileUtilities}.
 */
public final class PlayerProfileUtilities$$InjectAdapter extends Binding<PlayerProfileUtilities> implements Provider<PlayerProfileUtilities> {

  public PlayerProfileUtilities$$InjectAdapter() {
    // NOT_SINGLETON gives every injection site its own instance.
    super("com.solvotec.logic.PlayerProfileUtilities", "members/com.solvotec.logic.PlayerProfileUtilities", NOT_SINGLETON, PlayerProfileUtilities.class);
  }

  @Override
  public PlayerProfileUtilities get() {
    return new PlayerProfileUtilities();
  }

}
