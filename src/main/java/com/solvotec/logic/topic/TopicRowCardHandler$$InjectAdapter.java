/*
 * Lets Dagger create TopicRowCardHandler. attach resolves Router and Bundler for the constructor
 * plus the members binding of BaseIconsRowCardHandler. get() constructs the handler and then
 * injectMembers passes it to that base binding to fill inherited fields, and each get() returns a
 * new instance.
 */
package com.solvotec.logic.topic;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@code com.solvotec.logic.topic.TopicRowCardHandler}.
 */
public final class TopicRowCardHandler$$InjectAdapter extends Binding<TopicRowCardHandler> implements MembersInjector<TopicRowCardHandler>, Provider<TopicRowCardHandler> {
  private Binding<Router> routerBinding;

  private Binding<Bundler> bundlerBinding;

  private Binding<BaseIconsRowCardHandler> baseIconsRowCardHandlerBinding;

  public TopicRowCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.topic.TopicRowCardHandler", "members/com.solvotec.logic.topic.TopicRowCardHandler", NOT_SINGLETON, TopicRowCardHandler.class);
  }

  /**
   * Used internally by the Dagger library.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicRowCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TopicRowCardHandler.class, getClass().getClassLoader());
    // Members-only binding for the base class; the false flag allows the base type to lack
    // injections of its own.
    baseIconsRowCardHandlerBinding = (Binding<BaseIconsRowCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler", TopicRowCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
    // Listed under members because it acts on an already-built object rather than supplying a
    // constructor argument.
    injectMembersBindings.add(baseIconsRowCardHandlerBinding);
  }

  @Override
  public TopicRowCardHandler get() {
    TopicRowCardHandler result = new TopicRowCardHandler(routerBinding.get(), bundlerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicRowCardHandler object) {
    // The handler has no injected fields of its own, so member injection consists only of the base
    // class's.
    baseIconsRowCardHandlerBinding.injectMembers(object);
  }
}
