/*
 * Dagger binding that builds LocaleEnTrigger through its no-argument constructor, with no
 * dependencies to attach.
 */
package com.solvotec.logic.notifications.clientnotification;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class LocaleEnTrigger$$InjectAdapter extends Binding<LocaleEnTrigger> implements Provider<LocaleEnTrigger> {

  public LocaleEnTrigger$$InjectAdapter() {
    // Unscoped (false), so each get() makes a fresh trigger that reads the default locale as it is
    // at that moment.
    super("com.solvotec.logic.notifications.clientnotification.LocaleEnTrigger", "members/com.solvotec.logic.notifications.clientnotification.LocaleEnTrigger", false, LocaleEnTrigger.class);
  }

  @Override
  public LocaleEnTrigger get() {
    LocaleEnTrigger result = new LocaleEnTrigger();
    return result;
  }

}
