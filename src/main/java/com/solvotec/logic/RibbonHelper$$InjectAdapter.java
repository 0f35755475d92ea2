/*
 * Dagger binding that builds RibbonHelper through its no-argument constructor; with no injected
 * fields, get needs no linking step.
 */
package com.solvotec.logic;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class RibbonHelper$$InjectAdapter extends Binding<RibbonHelper> implements Provider<RibbonHelper> {

  public RibbonHelper$$InjectAdapter() {
    super("com.solvotec.logic.RibbonHelper", "members/com.solvotec.logic.RibbonHelper", false, RibbonHelper.class);
  }

  @Override
  public RibbonHelper get() {
    RibbonHelper result = new RibbonHelper();
    return result;
  }

}
