/*
 * Dagger binding for RematchBuilder with a single dependency. attach requests the
 * ReactivePusherHelper binding, getDependencies reports it, and createInstance passes its instance
 * to the one-argument declared constructor of the value returned by u632$u1501.ԅ.
 */
package com.solvotec.logic.game.matchup.rematch;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import o.u632$u1501;

public final class RematchBuilder$$InjectAdapter extends Binding<Object> implements Provider<Object> {
  private Binding<Object> reactivePusherHelperBinding;

  public RematchBuilder$$InjectAdapter() {
    // The true argument makes this a singleton binding, and the same requiredBy value is used for
    // the dependency request in attach.
    super("com.solvotec.logic.game.matchup.rematch.RematchBuilder", "members/com.solvotec.logic.game.matchup.rematch.RematchBuilder", true, u632$u1501.ԅ("o.\u0632"));
  }

  @Override
  public void attach(Linker linker) {
    reactivePusherHelperBinding = (Binding<Object>) linker.requestBinding("com.solvotec.pusher.reactive.ReactivePusherHelper", u632$u1501.ԅ("o.\u0632"), getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(reactivePusherHelperBinding);
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public final Object createInstance() {
    try {
      Object reactivePusherHelper = reactivePusherHelperBinding.get();
      try {
        // The constructor's single parameter type is itself looked up through u632$u1501.ԅ, so
        // both lookups have to succeed before any instance is built.
        return u632$u1501.ԅ("o.\u0632").getDeclaredConstructor(u632$u1501.ԅ("o.\u1d20")).newInstance(new Object[]{reactivePusherHelper});
      } catch (Throwable ex) {
        // unwrap the exception thrown by the reflective constructor call
        throw ex.getCause();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
