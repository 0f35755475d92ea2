/*
 * Dagger binding that supplies Bundler by calling its no-argument constructor, with no members to
 * inject.
 */
package com.solvotec.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class Bundler$$InjectAdapter extends Binding<Bundler> implements Provider<Bundler> {

  public Bundler$$InjectAdapter() {
    super("com.solvotec.ui.Bundler", "members/com.solvotec.ui.Bundler", true, com.solvotec.ui.Bundler.class);
  }

  @Override
  public Bundler get() {
    return new com.solvotec.ui.Bundler();
  }
}
