/*
 * Supplies TopicRowQualifiedHandler to a Dagger 1 graph. attach requests a Router binding and the
 * members binding of BaseTopicRowQualifiedCardHandler, and getDependencies lists them for the
 * linker. get constructs the handler with the router and then injects inherited fields. attach
 * must run before get.
 */
package com.solvotec.logic.topics.cards;

import com.solvotec.ui.card.tv.BaseTopicRowQualifiedCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TopicRowQualifiedHandler$$InjectAdapter extends Binding<TopicRowQualifiedHandler> implements MembersInjector<TopicRowQualifiedHandler>, Provider<TopicRowQualifiedHandler> {
  private Binding<Router> routerBinding;
  private Binding<BaseTopicRowQualifiedCardHandler> baseHandlerBinding;

  public TopicRowQualifiedHandler$$InjectAdapter() {
    super("com.solvotec.logic.topics.cards.TopicRowQualifiedHandler", "members/com.solvotec.logic.topics.cards.TopicRowQualifiedHandler", NOT_SINGLETON, TopicRowQualifiedHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicRowQualifiedHandler.class, getClass().getClassLoader());
    // Requested under the members/ key, this binding fills superclass fields rather than providing
    // an instance.
    baseHandlerBinding = (Binding<BaseTopicRowQualifiedCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.tv.BaseTopicRowQualifiedCardHandler", TopicRowQualifiedHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    injectMembersBindings.add(baseHandlerBinding);
  }

  @Override
  public TopicRowQualifiedHandler get() {
    // Returns a new handler on every call, because the binding is NOT_SINGLETON.
    TopicRowQualifiedHandler result = new TopicRowQualifiedHandler(routerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicRowQualifiedHandler object) {
    baseHandlerBinding.injectMembers(object);
  }

}
