/*
 * Dagger binding for SortNotificationsHandler, which has no constructor dependencies, so no attach
 * step is needed. The false flag means it is not singleton, and each get returns a new handler.
 */
package com.solvotec.logic.notifications;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class SortNotificationsHandler$$InjectAdapter extends Binding<SortNotificationsHandler> implements Provider<SortNotificationsHandler> {

  public SortNotificationsHandler$$InjectAdapter() {
    super("com.solvotec.logic.notifications.SortNotificationsHandler", "members/com.solvotec.logic.notifications.SortNotificationsHandler", false, SortNotificationsHandler.class);
  }

  @Override
  public SortNotificationsHandler get() {
    SortNotificationsHandler result = new SortNotificationsHandler();
    return result;
  }

}
