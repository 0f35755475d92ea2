/*
 * Builds OmniSearchHandler instances for a Dagger 1 object graph. The Linker first calls attach to
 * look up one binding per constructor parameter. getDependencies then reports those bindings so
 * the graph can check and link them, and only after that may get be called. get asks each binding
 * for a value and passes the values to the constructor. Because the binding is registered as
 * NOT_SINGLETON, every get call produces a separate handler.
 */
package com.solvotec.logic.omnisearch;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link OmniSearchHandler}'s constructor.
 */
public final class OmniSearchHandler$$InjectAdapter extends Binding<OmniSearchHandler>
        implements Provider<OmniSearchHandler> {
  private Binding<Provider<PersonCardHandler>> personCardHandlerProviderBinding;
  private Binding<TopicResultCardHandler> topicResultCardHandlerBinding;
  private Binding<OmniSearchManager> omniSearchManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<Router> routerBinding;
  private Binding<SimpleListItemFactory> listItemFactoryBinding;
  private Binding<TopBarWidgetAdapter> topBarBinding;
  private Binding<TranslationHandler> translationHandlerBinding;

  /** Creates a new binding to {@link OmniSearchHandler}'s constructor. */
  public OmniSearchHandler$$InjectAdapter() {
    // The first key is the one used to provide the type and the second is the key for injecting
    // its members; NOT_SINGLETON means no instance is cached between get calls.
    super("com.solvotec.logic.omnisearch.OmniSearchHandler", "members/com.solvotec.logic.omnisearch.OmniSearchHandler", NOT_SINGLETON, OmniSearchHandler.class);
  }

  /** Links injections of dependencies of {@link OmniSearchHandler}. */
  @Override public void attach(Linker linker) {
    // The key wraps PersonCardHandler in Provider, so the handler receives a factory rather than a
    // single instance and can create a fresh card handler whenever it asks. Every request names
    // OmniSearchHandler as the class that requires the binding.
    personCardHandlerProviderBinding = (Binding<Provider<PersonCardHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.omnisearch.PersonCardHandler>", OmniSearchHandler.class, getClass().getClassLoader());
    topicResultCardHandlerBinding = (Binding<TopicResultCardHandler>) linker.requestBinding("com.solvotec.logic.omnisearch.TopicResultCardHandler", OmniSearchHandler.class, getClass().getClassLoader());
    omniSearchManagerBinding = (Binding<OmniSearchManager>) linker.requestBinding("com.solvotec.service.model.search.OmniSearchManager", OmniSearchHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", OmniSearchHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", OmniSearchHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", OmniSearchHandler.class, getClass().getClassLoader());
    listItemFactoryBinding = (Binding<SimpleListItemFactory>) linker.requestBinding("com.solvotec.logic.uifactory.SimpleListItemFactory", OmniSearchHandler.class, getClass().getClassLoader());
    topBarBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", OmniSearchHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", OmniSearchHandler.class, getClass().getClassLoader());
  }

  /** Adds the dependencies of {@link OmniSearchHandler} to {@code getBindings}. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings are constructor parameters, so they all go into getBindings; nothing is
    // added to injectMembersBindings because no field injection is requested for
    // OmniSearchHandler.
    getBindings.add(personCardHandlerProviderBinding);
    getBindings.add(topicResultCardHandlerBinding);
    getBindings.add(omniSearchManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(routerBinding);
    getBindings.add(listItemFactoryBinding);
    getBindings.add(topBarBinding);
    getBindings.add(translationHandlerBinding);
  }

  /** {@inheritDoc} */
  @Override public OmniSearchHandler get() {
    // Arguments must stay in the constructor's parameter order; calling this before attach has run
    // would dereference null binding fields.
    return new OmniSearchHandler(personCardHandlerProviderBinding.get(), topicResultCardHandlerBinding.get(), omniSearchManagerBinding.get(), playerManagerBinding.get(), errorHandlerBinding.get(), routerBinding.get(), listItemFactoryBinding.get(), topBarBinding.get(), translationHandlerBinding.get());
  }

}
