/*
 * Dagger binding that builds TimeUtilities through its constructor. attach asks the linker for the
 * TranslationHandler binding, and getDependencies reports it to the graph. get hands the resolved
 * handler to the constructor, so attach must come first, because get dereferences the field that
 * attach fills.
 */
package com.solvotec.ui.core.misc;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Creates the binder for TimeUtilities.
 */
public final class TimeUtilities$$InjectAdapter extends Binding<TimeUtilities> implements Provider<TimeUtilities> {
  private Binding<TranslationHandler> translationHandler;

  public TimeUtilities$$InjectAdapter() {
    // With the singleton flag false, each get call constructs a fresh TimeUtilities, and each
    // construction starts its own SNTP query.
    super("com.solvotec.ui.core.misc.TimeUtilities", "members/com.solvotec.ui.core.misc.TimeUtilities", false, TimeUtilities.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>)linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TimeUtilities.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(translationHandler);
  }

  @Override public TimeUtilities get() {
    return new TimeUtilities(translationHandler.get());
  }

}
