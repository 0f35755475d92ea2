/*
 * Builds TvTopicsListHandler instances for the Dagger object graph. attach looks up ten dependency
 * bindings from the Linker by key, and two of those keys carry a qualifier: the Context under
 * ForActivity and the Scheduler under MainScheduler. getDependencies reports all ten bindings so
 * the graph can link and validate them. get asks each binding for its value and passes the values
 * to the handler constructor. attach must have run before get, because every binding field is null
 * until then.
 */
package com.solvotec.logic.tv;

import android.content.Context;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.topics.cards.TopicRowQualifiedHandler;
import com.solvotec.logic.tv.cards.TvTopicsListHeaderCardHandler;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class TvTopicsListHandler$$InjectAdapter extends Binding<TvTopicsListHandler> implements Provider<TvTopicsListHandler> {
  /**
   * Each field holds the linked binding for one constructor parameter; attach sets them and get
   * reads them.
   */
  private Binding<Context> contextBinding;
  private Binding<Router> routerBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<TopBarWidgetAdapter> topBarAdapterBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<TopicsService> topicsServiceBinding;
  private Binding<TopicRowQualifiedHandler> topicRowHandlerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<TvTopicsListHeaderCardHandler> headerCardHandlerBinding;

  public TvTopicsListHandler$$InjectAdapter() {
    // The false flag leaves the binding unscoped, and get constructs a fresh handler every time it
    // is called.
    super("com.solvotec.logic.tv.TvTopicsListHandler", "members/com.solvotec.logic.tv.TvTopicsListHandler", false, TvTopicsListHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys take the form of an optional qualifier annotation, a slash, then the type name, so this
    // one resolves only to the Context bound under ForActivity.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", TvTopicsListHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TvTopicsListHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", TvTopicsListHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TvTopicsListHandler.class, getClass().getClassLoader());
    topBarAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", TvTopicsListHandler.class, getClass().getClassLoader());
    // Uses the same qualified-key form to pick the Scheduler bound under MainScheduler, which the
    // handler uses to deliver topic results.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", TvTopicsListHandler.class, getClass().getClassLoader());
    topicsServiceBinding = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", TvTopicsListHandler.class, getClass().getClassLoader());
    topicRowHandlerBinding = (Binding<TopicRowQualifiedHandler>) linker.requestBinding("com.solvotec.logic.topics.cards.TopicRowQualifiedHandler", TvTopicsListHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TvTopicsListHandler.class, getClass().getClassLoader());
    headerCardHandlerBinding = (Binding<TvTopicsListHeaderCardHandler>) linker.requestBinding("com.solvotec.logic.tv.cards.TvTopicsListHeaderCardHandler", TvTopicsListHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding that get reads is listed here. Nothing is added to injectMembersBindings,
    // since get fills the handler through its constructor alone.
    getBindings.add(contextBinding);
    getBindings.add(routerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(topBarAdapterBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(topicsServiceBinding);
    getBindings.add(topicRowHandlerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(headerCardHandlerBinding);
  }

  @Override
  public TvTopicsListHandler get() {
    // Argument order must track the constructor's parameter order. Every parameter has a distinct
    // type, so a mismatch fails to compile rather than routing a dependency to the wrong
    // parameter.
    TvTopicsListHandler result = new TvTopicsListHandler(contextBinding.get(), routerBinding.get(), errorHandlerBinding.get(), translationHandlerBinding.get(), topBarAdapterBinding.get(), schedulerBinding.get(), topicsServiceBinding.get(), topicRowHandlerBinding.get(), bundlerBinding.get(), headerCardHandlerBinding.get());
    return result;
  }
}
