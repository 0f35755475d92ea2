/*
 * Dagger binding that builds URLValidator through its no-argument constructor; with no injected
 * fields, get needs no linking step.
 */
package com.solvotec.logic;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class URLValidator$$InjectAdapter extends Binding<URLValidator> implements Provider<URLValidator> {

  public URLValidator$$InjectAdapter() {
    super("com.solvotec.logic.URLValidator", "members/com.solvotec.logic.URLValidator", false, URLValidator.class);
  }

  @Override
  public URLValidator get() {
    URLValidator result = new URLValidator();
    return result;
  }

}
