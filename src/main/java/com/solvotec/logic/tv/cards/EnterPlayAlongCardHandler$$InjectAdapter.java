package com.solvotec.logic.tv.cards;

import com.solvotec.ui.card.tv.BaseEnterPlayAlongCardHandler;
import com.solvotec.ui.router.Router;

import java.util.Set;

import javax.inject.Provider;

import o.uB;
import o.uG;
import o.uQ;

/**
 * Binding that creates {@code EnterPlayAlongCardHandler} instances and injects
 * the members of its supertype.
 */
public final class EnterPlayAlongCardHandler$$InjectAdapter extends uG<EnterPlayAlongCardHandler>
    implements Provider<EnterPlayAlongCardHandler>, uB<EnterPlayAlongCardHandler> {
  private uG<Router> router;
  private uG<BaseEnterPlayAlongCardHandler> supertype;

  public EnterPlayAlongCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.tv.cards.EnterPlayAlongCardHandler", "members/com.solvotec.logic.tv.cards.EnterPlayAlongCardHandler", false, EnterPlayAlongCardHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(uQ linker) {
    // Router is requested with true and the supertype key with false; only Router is a constructor
    // argument in get().
    router = (uG<Router>) linker.ˊ("com.solvotec.ui.router.Router", EnterPlayAlongCardHandler.class, getClass().getClassLoader());
    supertype = (uG<BaseEnterPlayAlongCardHandler>) linker.ˊ("members/com.solvotec.ui.card.tv.BaseEnterPlayAlongCardHandler", EnterPlayAlongCardHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to report the bindings needed by {@link #get()} and
   * by {@link #injectMembers}.
   */
  @Override
  public final void getDependencies(Set<uG<?>> getBindings, Set<uG<?>> injectMembersBindings) {
    // These sets must match what attach fills: router is used by get(), and supertype only by
    // member injection.
    getBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide {@code EnterPlayAlongCardHandler} instances.
   */
  @Override
  public final EnterPlayAlongCardHandler get() {
    // Construction comes first and the supertype members are injected after it, so the constructor
    // must not rely on them.
    EnterPlayAlongCardHandler result = new EnterPlayAlongCardHandler(router.get());
    supertype.injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members on {@code EnterPlayAlongCardHandler} instances.
   */
  @Override
  public final void injectMembers(EnterPlayAlongCardHandler object) {
    // Only the supertype's members are injected; this class declares none of its own.
    supertype.injectMembers(object);
  }
}
