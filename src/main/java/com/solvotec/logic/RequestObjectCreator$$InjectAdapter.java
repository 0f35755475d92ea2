/*
 * Dagger binding that supplies RequestObjectCreator through its no-argument constructor and has no
 * dependencies to link.
 */
package com.solvotec.logic;

import javax.inject.Provider;

import dagger.internal.Binding;

public final class RequestObjectCreator$$InjectAdapter extends Binding<RequestObjectCreator> implements Provider<RequestObjectCreator> {
  public RequestObjectCreator$$InjectAdapter() {
    // The false argument marks the binding as not singleton, so every get builds a fresh instance.
    super("com.solvotec.logic.RequestObjectCreator", "members/com.solvotec.logic.RequestObjectCreator", false, RequestObjectCreator.class);
  }

  @Override
  public RequestObjectCreator get() {
    return new RequestObjectCreator();
  }

}
