/*
 * Supplies PlayServiceLocationHelper instances for Dagger through the no-argument constructor.
 * There are no dependencies, so nothing is attached or member-injected.
 */
package com.solvotec.google.location;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PlayServiceLocationHelper$$InjectAdapter extends Binding<PlayServiceLocationHelper> implements Provider<PlayServiceLocationHelper> {

  public PlayServiceLocationHelper$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() returns a new helper.
    super("com.solvotec.google.location.PlayServiceLocationHelper", "members/com.solvotec.google.location.PlayServiceLocationHelper", false, com.solvotec.google.location.PlayServiceLocationHelper.class);
  }

  @Override
  public PlayServiceLocationHelper get() {
    PlayServiceLocationHelper result = new PlayServiceLocationHelper();
    return result;
  }

}
