/*
 * Builds TopicsListCardHandler instances for a Dagger 1 graph. attach fetches bindings for Router,
 * Bundler and the members of BaseTopicListCardHandler. getDependencies puts the first two among
 * the get dependencies and the third among the members-injection ones. get passes router and
 * bundler to the constructor and then calls injectMembers, which delegates to the superclass
 * binding. Calling get before attach would dereference null binding fields.
 */
package com.solvotec.logic.topics.cards;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.discover.BaseTopicListCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TopicsListCardHandler$$InjectAdapter extends Binding<TopicsListCardHandler> implements MembersInjector<TopicsListCardHandler>, Provider<TopicsListCardHandler> {
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<BaseTopicListCardHandler> baseHandlerBinding;

  public TopicsListCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.topics.cards.TopicsListCardHandler", "members/com.solvotec.logic.topics.cards.TopicsListCardHandler", NOT_SINGLETON, TopicsListCardHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicsListCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TopicsListCardHandler.class, getClass().getClassLoader());
    // false, true: the base class need not have injectable fields, and the lookup is treated as
    // library code.
    baseHandlerBinding = (Binding<BaseTopicListCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.discover.BaseTopicListCardHandler", TopicsListCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
    injectMembersBindings.add(baseHandlerBinding);
  }

  @Override
  public TopicsListCardHandler get() {
    // Each call returns a new instance, with inherited fields injected after construction.
    TopicsListCardHandler result = new TopicsListCardHandler(routerBinding.get(), bundlerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicsListCardHandler object) {
    baseHandlerBinding.injectMembers(object);
  }

}
