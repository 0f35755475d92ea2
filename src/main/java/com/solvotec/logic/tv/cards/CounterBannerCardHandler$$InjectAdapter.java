package com.solvotec.logic.tv.cards;

import com.solvotec.ui.card.tv.BaseCounterBannerCardHandler;
import com.solvotec.ui.core.misc.TimeUtilities;

import java.util.Set;

import javax.inject.Provider;

import o.uB;
import o.uG;
import o.uQ;

/**
 * Binding that creates {@code CounterBannerCardHandler} instances and injects
 * the members of its supertype.
 */
public final class CounterBannerCardHandler$$InjectAdapter extends uG<CounterBannerCardHandler>
    implements Provider<CounterBannerCardHandler>, uB<CounterBannerCardHandler> {
  private uG<TimeUtilities> utilities;
  private uG<BaseCounterBannerCardHandler> supertype;

  public CounterBannerCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.tv.cards.CounterBannerCardHandler", "members/com.solvotec.logic.tv.cards.CounterBannerCardHandler", false, CounterBannerCardHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(uQ linker) {
    // TimeUtilities is requested with true and the supertype key with false; only TimeUtilities is
    // a constructor argument in get().
    utilities = (uG<TimeUtilities>) linker.ˊ("com.solvotec.ui.core.misc.TimeUtilities", CounterBannerCardHandler.class, getClass().getClassLoader());
    supertype = (uG<BaseCounterBannerCardHandler>) linker.ˊ("members/com.solvotec.ui.card.tv.BaseCounterBannerCardHandler", CounterBannerCardHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to report the bindings needed by {@link #get()} and
   * by {@link #injectMembers}.
   */
  @Override
  public final void getDependencies(Set<uG<?>> getBindings, Set<uG<?>> injectMembersBindings) {
    // These sets must match what attach fills: utilities is used by get(), and supertype only by
    // member injection.
    getBindings.add(utilities);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide {@code CounterBannerCardHandler} instances.
   */
  @Override
  public final CounterBannerCardHandler get() {
    // The constructor runs and starts its timer before the supertype members are injected, so the
    // timer must not rely on them.
    CounterBannerCardHandler result = new CounterBannerCardHandler(utilities.get());
    supertype.injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members on {@code CounterBannerCardHandler} instances.
   */
  @Override
  public final void injectMembers(CounterBannerCardHandler object) {
    // Only the supertype's members are injected; this class declares none of its own.
    supertype.injectMembers(object);
  }
}
