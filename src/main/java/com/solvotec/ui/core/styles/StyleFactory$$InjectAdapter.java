package com.solvotec.ui.core.styles;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<StyleFactory>} implementation which injects dependencies into
 * constructor-injected {@code StyleFactory} objects.
 */
public final class StyleFactory$$InjectAdapter extends Binding<StyleFactory> implements Provider<StyleFactory> {
  private Binding<TranslationHandler> translationHandler;

  /**
   * Binds StyleFactory under its own key as a non-singleton, so get() builds a new instance on
   * every call.
   */
  public StyleFactory$$InjectAdapter() {
    super("com.solvotec.ui.core.styles.StyleFactory", "members/com.solvotec.ui.core.styles.StyleFactory", false, StyleFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>)linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", StyleFactory.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies of bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(translationHandler);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<StyleFactory>}.
   */
  @Override
  public StyleFactory get() {
    StyleFactory result = new StyleFactory(translationHandler.get());
    return result;
  }
}
