/*
 * Supplies SolvoTecToaster to the Dagger graph from two bindings, Context and TranslationHandler.
 * attach requests both, and getDependencies reports both as constructor dependencies. get builds
 * the toaster from their current values, so attach must have run first.
 */
package com.solvotec.ui;

import android.content.Context;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SolvoTecToaster$$InjectAdapter extends Binding<SolvoTecToaster> implements Provider<SolvoTecToaster> {
  private Binding<Context> context;
  private Binding<TranslationHandler> translationHandler;

  public SolvoTecToaster$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on SolvoTecToaster, so one
    // instance is reused.
    super("com.solvotec.ui.SolvoTecToaster", "members/com.solvotec.ui.SolvoTecToaster", true, SolvoTecToaster.class);
  }

  @Override
  public void attach(Linker linker) {
    // The keys are plain, fully qualified type names with no qualifier, so the graph's unqualified
    // Context binding is the one used.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SolvoTecToaster.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SolvoTecToaster.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are listed as get dependencies and none as member injections, because the toaster takes
    // everything through its constructor.
    getBindings.add(context);
    getBindings.add(translationHandler);
  }

  @Override
  public SolvoTecToaster get() {
    return new SolvoTecToaster(context.get(), translationHandler.get());
  }
}
