package com.solvotec.logic.omnisearch;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.discover.BaseTopicListCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject}-annotated constructor of {@link TopicResultCardHandler}, along
 * with a binding for {@code @Inject}-annotated fields.
 */
public final class TopicResultCardHandler$$InjectAdapter extends Binding<TopicResultCardHandler>
        implements MembersInjector<TopicResultCardHandler>, Provider<TopicResultCardHandler> {
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<BaseTopicListCardHandler> baseBinding;

  /** Creates a new binding to {@code @Inject}-annotated constructor of {@link TopicResultCardHandler}. */
  public TopicResultCardHandler$$InjectAdapter() {
    // NOT_SINGLETON applies per get(). OmniSearchHandler still receives just one instance and uses
    // it for every topic card.
    super("com.solvotec.logic.omnisearch.TopicResultCardHandler", "members/com.solvotec.logic.omnisearch.TopicResultCardHandler", NOT_SINGLETON, TopicResultCardHandler.class);
  }

  /** Links injections of dependencies of {@link TopicResultCardHandler}. */
  @Override public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicResultCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TopicResultCardHandler.class, getClass().getClassLoader());
    // The base class is requested by its members key, so only its injected fields are filled on
    // the constructed instance.
    baseBinding = (Binding<BaseTopicListCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.discover.BaseTopicListCardHandler", TopicResultCardHandler.class, getClass().getClassLoader(), false, true);
  }

  /** Adds the dependencies of {@link TopicResultCardHandler} to {@code getBindings}. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
    // The base binding is field injection, not a constructor argument, so it belongs in
    // injectMembersBindings.
    injectMembersBindings.add(baseBinding);
  }

  /** {@inheritDoc} */
  @Override public TopicResultCardHandler get() {
    // Construct first, then inject the base-class fields. Those fields are unset while the
    // constructor body runs.
    TopicResultCardHandler result = new TopicResultCardHandler(routerBinding.get(), bundlerBinding.get());
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override public void injectMembers(TopicResultCardHandler object) {
    baseBinding.injectMembers(object);
  }

}
