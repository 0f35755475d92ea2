/*
 * Dagger binding for BetaGroupBtnPressedTrigger: attach requests the BooleanPreference bound under
 * the BetaGroupButtonPressedPrefs qualifier, getDependencies reports it, and get() passes its
 * value to the constructor.
 */
package com.solvotec.logic.notifications.clientnotification.betagroup;

import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BetaGroupBtnPressedTrigger$$InjectAdapter extends Binding<BetaGroupBtnPressedTrigger> implements Provider<BetaGroupBtnPressedTrigger> {
  private Binding<BooleanPreference> prefs;

  public BetaGroupBtnPressedTrigger$$InjectAdapter() {
    // Unscoped (false): each get() builds a new trigger, while the pressed flag itself lives in
    // the preference.
    super("com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupBtnPressedTrigger", "members/com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupBtnPressedTrigger", false, BetaGroupBtnPressedTrigger.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key puts the qualifier before the type, so this selects the BooleanPreference binding
    // marked with that annotation rather than any other.
    prefs = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.logic.annotations.BetaGroupButtonPressedPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", BetaGroupBtnPressedTrigger.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(prefs);
  }

  @Override
  public BetaGroupBtnPressedTrigger get() {
    BetaGroupBtnPressedTrigger result = new BetaGroupBtnPressedTrigger(prefs.get());
    return result;
  }

}
