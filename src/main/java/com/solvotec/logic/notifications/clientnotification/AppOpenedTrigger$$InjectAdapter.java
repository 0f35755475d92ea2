/*
 * Dagger binding that builds AppOpenedTrigger through its no-argument constructor; it requests no
 * other bindings, so it needs no attach step.
 */
package com.solvotec.logic.notifications.clientnotification;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class AppOpenedTrigger$$InjectAdapter extends Binding<AppOpenedTrigger> implements Provider<AppOpenedTrigger> {

  public AppOpenedTrigger$$InjectAdapter() {
    // The third argument, true, marks the binding as a singleton, in line with @Singleton on the
    // class.
    super("com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger", "members/com.solvotec.logic.notifications.clientnotification.AppOpenedTrigger", true, AppOpenedTrigger.class);
  }

  @Override
  public AppOpenedTrigger get() {
    AppOpenedTrigger result = new AppOpenedTrigger();
    return result;
  }

}
