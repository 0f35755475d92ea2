/*
 * Describes TranslationModule to Dagger 1's runtime: which classes it may members-inject, its
 * module flags, and one provider binding for TranslationHandler. getBindings registers
 * ProvideTranslationHandlerProvidesAdapter. attach then resolves that binding's Application
 * dependency. Only after that does get hand the Application to the module's provide method.
 */
package com.solvotec.ui.core.translation;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class TranslationModule$$ModuleAdapter extends ModuleAdapter<TranslationModule> {
  private static final String[] INJECTS = {
    "members/com.solvotec.ui.core.translation.widget.TranslatedTextView",
    "members/com.solvotec.ui.core.translation.widget.TranslatedButton",
    "members/com.solvotec.ui.core.translation.widget.TranslatedCheckedTextView",
    "members/com.solvotec.ui.core.translation.widget.TranslatedGothamTextView",
    "members/com.solvotec.ui.core.translation.widget.TranslatedHintEditText",
    "members/com.solvotec.ui.core.widget.SolvoTecButton",
    "members/com.solvotec.ui.widget.PointerTextView",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public TranslationModule$$ModuleAdapter() {
    // The flags mirror the module annotation: not overriding, not complete, so the Application
    // binding can come from another module, and library, so unused bindings are not reported.
    super(TranslationModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*seal*/, true /*library*/);
  }

  @Override
  public TranslationModule newModule() {
    return new TranslationModule();
  }

  @Override
  public void getBindings(BindingsGroup map, TranslationModule module) {
    // Registers the single provider under TranslationHandler's key; the module instance passed in
    // here is the one whose provide method get() calls.
    map.contributeProvidesBinding("com.solvotec.ui.core.translation.TranslationHandler", new ProvideTranslationHandlerProvidesAdapter(module));
  }

  public static final class ProvideTranslationHandlerProvidesAdapter extends ProvidesBinding<TranslationHandler> implements Provider<TranslationHandler> {
    private final TranslationModule module;
    private Binding<Application> application;

    public ProvideTranslationHandlerProvidesAdapter(TranslationModule module) {
      // The true marks the binding singleton, matching @Singleton on the provide method.
      super("com.solvotec.ui.core.translation.TranslationHandler", true, "com.solvotec.ui.core.translation.TranslationModule", "provideTranslationHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Must run before get(), since application stays null until then.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", TranslationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Application is needed by the provide call, not by member injection, so it goes in the
      // first set.
      getBindings.add(application);
    }

    @Override
    public TranslationHandler get() {
      // Builds a new handler on each call; the graph keeps a single instance only because of the
      // singleton flag.
      return module.provideTranslationHandler(application.get());
    }
  }
}
