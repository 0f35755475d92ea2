package com.solvotec.logic.tv.cards;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.tv.BaseEnterQualificationCardHandler;
import com.solvotec.ui.router.Router;

import java.util.Set;

import javax.inject.Provider;

import o.uB;
import o.uG;
import o.uQ;

/**
 * Binding that creates {@code EnterQualificationCardHandler} instances and injects
 * the members of its supertype.
 */
public final class EnterQualificationCardHandler$$InjectAdapter extends uG<EnterQualificationCardHandler>
    implements Provider<EnterQualificationCardHandler>, uB<EnterQualificationCardHandler> {
  private uG<Router> router;
  private uG<Bundler> bundler;
  private uG<BaseEnterQualificationCardHandler> supertype;

  public EnterQualificationCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.tv.cards.EnterQualificationCardHandler", "members/com.solvotec.logic.tv.cards.EnterQualificationCardHandler", false, EnterQualificationCardHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(uQ linker) {
    // Router and Bundler are requested with true and the supertype key with false; both are
    // constructor arguments in get().
    router = (uG<Router>) linker.ˊ("com.solvotec.ui.router.Router", EnterQualificationCardHandler.class, getClass().getClassLoader());
    bundler = (uG<Bundler>) linker.ˊ("com.solvotec.ui.Bundler", EnterQualificationCardHandler.class, getClass().getClassLoader());
    supertype = (uG<BaseEnterQualificationCardHandler>) linker.ˊ("members/com.solvotec.ui.card.tv.BaseEnterQualificationCardHandler", EnterQualificationCardHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to report the bindings needed by {@link #get()} and
   * by {@link #injectMembers}.
   */
  @Override
  public final void getDependencies(Set<uG<?>> getBindings, Set<uG<?>> injectMembersBindings) {
    // Every binding that attach fills must be listed here: router and bundler for get(), and
    // supertype for injectMembers.
    getBindings.add(router);
    getBindings.add(bundler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide {@code EnterQualificationCardHandler} instances.
   */
  @Override
  public final EnterQualificationCardHandler get() {
    // The arguments follow the constructor's order, router then bundler. The constructor starts
    // the timer before the supertype members are injected below.
    EnterQualificationCardHandler result = new EnterQualificationCardHandler(router.get(), bundler.get());
    supertype.injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members on {@code EnterQualificationCardHandler} instances.
   */
  @Override
  public final void injectMembers(EnterQualificationCardHandler object) {
    // Only the supertype's members are injected; this class adds none.
    supertype.injectMembers(object);
  }
}
