/*
 * Supplies FellowHandler instances to Dagger's object graph. attach asks the Linker for a binding
 * for each of the nine constructor dependencies. getDependencies reports those same bindings so
 * the graph can check and link them. get then builds a FellowHandler from their current values.
 * attach must run before get, or every binding field is still null and get fails.
 */
package com.solvotec.logic.fellow;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.omnisearch.PersonCardHandler;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * An adapter for a constructor of type FellowHandler.
 */
public final class FellowHandler$$InjectAdapter extends Binding<FellowHandler> implements Provider<FellowHandler> {
  /**
   * There is one binding field for each FellowHandler constructor parameter, and each stays null
   * until attach fills it.
   */
  private Binding<PlayerManager> PlayerManager;
  private Binding<FellowsStore> FellowsStore;
  private Binding<SolvoTecErrorHandler> SolvoTecErrorHandler;
  private Binding<Router> Router;
  private Binding<SimpleListItemFactory> SimpleListItemFactory;
  private Binding<TopBarWidgetAdapter> TopBarWidgetAdapter;
  private Binding<Provider<PersonCardHandler>> Provider_PersonCardHandler;
  private Binding<Scheduler> _MainScheduler_Scheduler_;
  private Binding<TranslationHandler> TranslationHandler;

  public FellowHandler$$InjectAdapter() {
    // The first key is used for provision and the second, with its "members/" prefix, for member
    // injection. false marks the binding as not a singleton, so every get call constructs a new
    // FellowHandler. FellowHandler.class is recorded as the type that requires these bindings.
    super("com.solvotec.logic.fellow.FellowHandler", "members/com.solvotec.logic.fellow.FellowHandler", false, FellowHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key string must match the fully qualified name the dependency is bound under, and the
    // adapter's own class loader is used to resolve it.
    PlayerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FellowHandler.class, getClass().getClassLoader());
    FellowsStore = (Binding<FellowsStore>) linker.requestBinding("com.solvotec.service.model.player.FellowsStore", FellowHandler.class, getClass().getClassLoader());
    SolvoTecErrorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", FellowHandler.class, getClass().getClassLoader());
    Router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", FellowHandler.class, getClass().getClassLoader());
    SimpleListItemFactory = (Binding<SimpleListItemFactory>) linker.requestBinding("com.solvotec.logic.uifactory.SimpleListItemFactory", FellowHandler.class, getClass().getClassLoader());
    TopBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", FellowHandler.class, getClass().getClassLoader());
    // The key asks for a Provider rather than a PersonCardHandler, so FellowHandler can obtain
    // PersonCardHandler instances later, when cards need them.
    Provider_PersonCardHandler = (Binding<Provider<PersonCardHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.omnisearch.PersonCardHandler>", FellowHandler.class, getClass().getClassLoader());
    // The key joins the MainScheduler qualifier to the type, so only a Scheduler bound with that
    // qualifier satisfies it.
    _MainScheduler_Scheduler_ = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", FellowHandler.class, getClass().getClassLoader());
    TranslationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FellowHandler.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully injected instance. This should not be invoked until all
   * of the bindings are linked with a Linker.
   */
  @Override public FellowHandler get() {
    // The arguments must stay in the constructor's parameter order, because each binding is passed
    // by position.
    FellowHandler result = new FellowHandler(PlayerManager.get(), FellowsStore.get(), SolvoTecErrorHandler.get(), Router.get(), SimpleListItemFactory.get(), TopBarWidgetAdapter.get(), Provider_PersonCardHandler.get(), _MainScheduler_Scheduler_.get(), TranslationHandler.get());
    return result;
  }

  /**
   * Invoked to add all transitive <code>Class</code> dependencies
   * of <code>FellowHandler</code> to <code>getBindings</code>
   * which can later be linked via a call to <code>attach</code>.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into getBindings and none into injectMembersBindings, since
    // FellowHandler receives everything through its constructor.
    getBindings.add(PlayerManager);
    getBindings.add(FellowsStore);
    getBindings.add(SolvoTecErrorHandler);
    getBindings.add(Router);
    getBindings.add(SimpleListItemFactory);
    getBindings.add(TopBarWidgetAdapter);
    getBindings.add(Provider_PersonCardHandler);
    getBindings.add(_MainScheduler_Scheduler_);
    getBindings.add(TranslationHandler);
  }
}
