package com.solvotec.ui.card;

import com.solvotec.ui.core.card.BaseCardHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<WinStreakCardHandler>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Izing the classes requested as injection parameters
 * <li>Delegating injections to direct fields
 * <li>Delegating injections to inherited injections
 * </ul>
 *
 * This class is an internal implementation detail of Dagger and may change
 * without warning.
 */
public final class WinStreakCardHandler$$InjectAdapter extends Binding<WinStreakCardHandler> implements Provider<WinStreakCardHandler>, MembersInjector<WinStreakCardHandler> {
  private Binding<BaseCardHandler> supertype;

  public WinStreakCardHandler$$InjectAdapter() {
    // It has both a provider key and a members key, so Dagger can construct this handler as well
    // as inject it.
    super("com.solvotec.ui.card.WinStreakCardHandler", "members/com.solvotec.ui.card.WinStreakCardHandler", NOT_SINGLETON, WinStreakCardHandler.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<BaseCardHandler>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardHandler", WinStreakCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  /**
   * NOT_SINGLETON, so each get() returns a new handler with its BaseCardHandler members injected.
   */
  @Override public WinStreakCardHandler get() {
    WinStreakCardHandler result = new WinStreakCardHandler();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WinStreakCardHandler object) {
    // The handler has no injected fields of its own; only the inherited ones are filled.
    supertype.injectMembers(object);
  }

}
