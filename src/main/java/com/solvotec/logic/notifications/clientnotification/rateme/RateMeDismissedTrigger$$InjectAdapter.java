/*
 * Provides RateMeDismissedTrigger instances to the Dagger 1 graph. attach resolves the qualified
 * preference binding and the NotificationTrigger members binding. get passes the preference to the
 * constructor and then injects the superclass fields, creating a new trigger on each call.
 */
package com.solvotec.logic.notifications.clientnotification.rateme;

import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RateMeDismissedTrigger$$InjectAdapter extends Binding<RateMeDismissedTrigger> implements Provider<RateMeDismissedTrigger>, MembersInjector<RateMeDismissedTrigger> {
  private Binding<BooleanPreference> preference;
  private Binding<NotificationTrigger> supertype;

  public RateMeDismissedTrigger$$InjectAdapter() {
    super("com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger", "members/com.solvotec.logic.notifications.clientnotification.rateme.RateMeDismissedTrigger", NOT_SINGLETON, RateMeDismissedTrigger.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the RateMeDisMissedTriggerPrefs qualifier, so only a BooleanPreference bound
    // with that annotation satisfies it, not an unqualified one.
    preference = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.logic.annotations.RateMeDisMissedTriggerPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", RateMeDismissedTrigger.class, getClass().getClassLoader());
    supertype = (Binding<NotificationTrigger>) linker.requestBinding("members/com.solvotec.logic.notifications.clientnotification.NotificationTrigger", RateMeDismissedTrigger.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preference);
    // Listed apart from the constructor dependency because injectMembers uses it, not get.
    injectMembersBindings.add(supertype);
  }

  @Override
  public RateMeDismissedTrigger get() {
    RateMeDismissedTrigger result = new RateMeDismissedTrigger(preference.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RateMeDismissedTrigger object) {
    supertype.injectMembers(object);
  }

}
