/*
 * Builds PersonCardHandler instances for a Dagger 1 object graph in two stages. The six
 * constructor parameters come from bindings resolved in attach, and then fields declared for
 * injection in BasePersonCardHandler are filled through a members-injection binding.
 * getDependencies keeps those two groups apart, and get runs construction before member injection.
 * With NOT_SINGLETON, each get returns a new handler, which is what lets OmniSearchHandler's
 * provider give a separate handler to every person card.
 */
package com.solvotec.logic.omnisearch;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.people.BasePersonCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject}-annotated constructor of {@link PersonCardHandler}, along with a
 * binding for {@code @Inject}-annotated fields.
 */
public final class PersonCardHandler$$InjectAdapter extends Binding<PersonCardHandler>
        implements MembersInjector<PersonCardHandler>, Provider<PersonCardHandler> {
  private Binding<FollowHelper> followHelperBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<ReportHelper> reportHelperBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<BasePersonCardHandler> baseBinding;

  /** Creates a new binding to {@code @Inject}-annotated constructor of {@link PersonCardHandler}. */
  public PersonCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.omnisearch.PersonCardHandler", "members/com.solvotec.logic.omnisearch.PersonCardHandler", NOT_SINGLETON, PersonCardHandler.class);
  }

  /** Links injections of dependencies of {@link PersonCardHandler}. */
  @Override public void attach(Linker linker) {
    followHelperBinding = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", PersonCardHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", PersonCardHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PersonCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", PersonCardHandler.class, getClass().getClassLoader());
    reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.report.ReportHelper", PersonCardHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PersonCardHandler.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects the superclass's fields, not one that
    // constructs a BasePersonCardHandler.
    baseBinding = (Binding<BasePersonCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.people.BasePersonCardHandler", PersonCardHandler.class, getClass().getClassLoader(), false, true);
  }

  /** Adds the dependencies of {@link PersonCardHandler} to {@code getBindings}. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor bindings go into getBindings, while the superclass member binding goes into
    // injectMembersBindings, because it fills fields of an existing object rather than supplying a
    // value.
    getBindings.add(followHelperBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(reportHelperBinding);
    getBindings.add(playerManagerBinding);
    injectMembersBindings.add(baseBinding);
  }

  /** {@inheritDoc} */
  @Override public PersonCardHandler get() {
    // The arguments follow the constructor's order: follow helper, error handler, router, bundler,
    // report helper, player manager.
    PersonCardHandler result = new PersonCardHandler(followHelperBinding.get(), errorHandlerBinding.get(), routerBinding.get(), bundlerBinding.get(), reportHelperBinding.get(), playerManagerBinding.get());
    // Member injection runs after the constructor, so the superclass's injected fields are still
    // unset while the constructor body executes.
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override public void injectMembers(PersonCardHandler object) {
    // Only the superclass has injected fields here; PersonCardHandler's own dependencies all
    // arrive through the constructor.
    baseBinding.injectMembers(object);
  }

}
