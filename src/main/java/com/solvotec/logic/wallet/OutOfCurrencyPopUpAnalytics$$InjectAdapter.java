/*
 * Lets the Dagger runtime build OutOfCurrencyPopUpAnalytics. attach asks the linker for the
 * NotificationHandlerAnalytics binding. getDependencies reports that binding so the graph can
 * check it. get resolves it and passes it to the constructor. attach has to run before get,
 * because the field stays null until then.
 */
package com.solvotec.logic.wallet;

import com.solvotec.logic.notifications.NotificationHandlerAnalytics;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OutOfCurrencyPopUpAnalytics$$InjectAdapter extends Binding<OutOfCurrencyPopUpAnalytics> implements Provider<OutOfCurrencyPopUpAnalytics> {
  private Binding<NotificationHandlerAnalytics> notificationAnalytics;

  public OutOfCurrencyPopUpAnalytics$$InjectAdapter() {
    // The false flag asks for a non-singleton binding, and get builds a new instance on every
    // call.
    super("com.solvotec.logic.wallet.OutOfCurrencyPopUpAnalytics", "members/com.solvotec.logic.wallet.OutOfCurrencyPopUpAnalytics", false, OutOfCurrencyPopUpAnalytics.class);
  }

  @Override
  public void attach(Linker linker) {
    notificationAnalytics = (Binding<NotificationHandlerAnalytics>) linker.requestBinding("com.solvotec.logic.notifications.NotificationHandlerAnalytics", OutOfCurrencyPopUpAnalytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The dependency goes into the get set only, because the class takes no member injection.
    getBindings.add(notificationAnalytics);
  }

  @Override
  public OutOfCurrencyPopUpAnalytics get() {
    OutOfCurrencyPopUpAnalytics result = new OutOfCurrencyPopUpAnalytics(notificationAnalytics.get());
    return result;
  }

}
