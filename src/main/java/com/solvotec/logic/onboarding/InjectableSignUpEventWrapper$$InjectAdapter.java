/*
 * Supplies InjectableSignUpEventWrapper instances to the Dagger object graph. The class has no
 * dependencies, so get just calls the no-argument constructor, and the true flag marks the binding
 * as a singleton.
 */
package com.solvotec.logic.onboarding;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class InjectableSignUpEventWrapper$$InjectAdapter extends Binding<InjectableSignUpEventWrapper> implements Provider<InjectableSignUpEventWrapper> {
  public InjectableSignUpEventWrapper$$InjectAdapter() {
    super("com.solvotec.logic.onboarding.InjectableSignUpEventWrapper", "members/com.solvotec.logic.onboarding.InjectableSignUpEventWrapper", true, InjectableSignUpEventWrapper.class);
  }

  @Override
  public InjectableSignUpEventWrapper get() {
    return new InjectableSignUpEventWrapper();
  }

}
